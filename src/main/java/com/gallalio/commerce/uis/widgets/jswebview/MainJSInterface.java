/*
 * Exposes Java methods to page JavaScript through @JavascriptInterface. Query methods run directly
 * on the bridge thread and return strings: user JSON, token, values from CryptoHelper and resolved
 * image URLs. Action methods (purchases, sharing) hop to the UI thread with runOnUiThread. When a
 * share succeeds, callJs posts a javascript: call back into the page. The activity and WebView
 * passed to the constructor are shared by all of these paths.
 */
package com.gallalio.commerce.uis.widgets.jswebview;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;

import com.alibaba.fastjson.JSON;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.gallalio.commerce.entities.UserEntity;

import modules.base.core.utils.crypto.CryptoHelper;
import common.base.core.util.ImageRequestFactory;
import app.log.Logger;
import modules.share.core.dialog.ShareDialog;
import modules.share.core.dialog.ShareEntity;
import app.shared.core.net.UserManager;
import modules.business.core.purchase.AlbumPurchaseTask;
import modules.business.core.purchase.VipPurchaseTask;

/**
 * 创建 Javascript 调用的 java 类
 */
public class MainJSInterface {

    /**
     * Used by callJs to run script and by aliOssFileRequestUrl for its Context; it is public and
     * not final, so reassigning it redirects both.
     */
    public WebView mWebView;
    /**
     * Runs the purchase tasks and hosts the share dialog, so it must be alive when a bridge call
     * arrives.
     */
    public final BaseActivity mActivity;

    public MainJSInterface(BaseActivity activity, WebView webView) {
        mWebView = webView;
        mActivity = activity;
    }

    /**********
     * js call java ,调用 Java 方法
     *********/
    @JavascriptInterface
    public String getUserInfo() {
        Logger.log("getUserInfo");
        // Stays null when UserManager has no user, so the page receives null rather than an empty
        // JSON object.
        String userInfo = null;
        UserEntity userEntity = UserManager.getInstance().getUser();
        if (userEntity != null) {
            // fastjson turns the entity into a JSON tree; toString renders it as the text the page
            // parses.
            userInfo = JSON.toJSON(userEntity).toString();
            Logger.log("getUserInfo: user");
        }
        return userInfo;
    }

    @JavascriptInterface
    public void submitFromWeb(String exampleStr) {
        Logger.log("chromium data:%s", exampleStr);
    }

    @JavascriptInterface
    public String rsaEncode(String src) {
        Logger.log("rsaEncode");
        // Null or empty input short-circuits to "" without calling CryptoHelper; rsaDecode follows
        // the same rule.
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        //使用公钥加密
        return CryptoHelper.encrypt(src, CryptoHelper.PUBLIC_KEY);
    }

    @JavascriptInterface
    public String rsaDecode(String src) {
        if (TextUtils.isEmpty(src)) {
            Logger.log("rsaDecode content empty");
            return "";
        }
        Logger.log("rsaDecode:" + src);
        //使用私钥解密
        return CryptoHelper.decrypt(src, CryptoHelper.PRIVATE_KEY);
    }

    @JavascriptInterface
    public String getApiTicket() {
        Logger.log("getApiTicket");
        // Takes no input from the page; it always encrypts the fixed TICKET_KEY with the public
        // key.
        return CryptoHelper.encrypt(CryptoHelper.TICKET_KEY, CryptoHelper.PUBLIC_KEY);
    }

    @JavascriptInterface
    public String getUserToken() {
        Logger.log("getUserToken");
        return UserManager.getInstance().getToken();
    }

    @JavascriptInterface
    public String aliOssFileRequestUrl(String srcUrl) {
        Logger.log("aliOssFileRequestUrl, source Url:" + srcUrl);
        // The WebView's Context is used, so resolution follows whatever activity currently owns
        // that view.
        String requestUrl = ImageRequestFactory.getInstance().resolveUrl(mWebView.getContext(), srcUrl);
        Logger.log("aliOssFileRequestUrl, result url:" + requestUrl);
        return requestUrl;
    }

    /**********
     * js 调用java，Java 反过来调用 Javascript 的方法
     *********/
    private void callJs(final String functionName, final String content) {
        final int version = Build.VERSION.SDK_INT;
        // Builds a call with content as one quoted string argument, and null becomes empty:
        // ("shareSuccess", "QQ") gives javascript:shareSuccess("QQ"). Here the string is only
        // logged; the runnable builds the same string again.
        final String url = String.format("javascript:%1$s(\"%2$s\")", functionName, content == null ? "" : content);
        Logger.log("call js url:" + url);
        // Posting onto the WebView's own thread is required because WebView methods must run
        // there, whichever thread callJs was reached from.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                String url = String.format("javascript:%1$s(\"%2$s\")", functionName, content == null ? "" : content);
                // evaluateJavascript exists only from KitKat (API 19) on. Older versions navigate
                // to the javascript: URL instead, and any return value is lost.
                if (version < Build.VERSION_CODES.KITKAT) {
                    mWebView.loadUrl(url);
                } else {
                    // The script's return value comes back asynchronously and is only logged;
                    // nothing is passed on to callers.
                    mWebView.evaluateJavascript(url, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            //接受 js 世界 return 的值，android4.4及以上才行
                            Logger.log("callJs result:" + value);
                        }
                    });
                }
            }
        });
    }

    @JavascriptInterface
    public void purchaseAlbum(final String albumId) {
        Logger.log("purchaseAlbum: " + albumId);
        // Bridge calls come on the JavaBridge thread; tasks and dialogs run on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each bridge call builds and executes a new task, so two calls from the page
                // start two tasks; nothing here merges repeats.
                new AlbumPurchaseTask(mActivity, "ALBUM_PACKAGE", albumId, "", 0, null).execute();
            }
        });
    }

    @JavascriptInterface
    public void vipBuy(final String name, final int fee, final long packageId, final String orderType, final String referId) {
        Logger.log("vipBuy, name=[%s], money=[%s], mealId=[%s], activityType=[%s], activityId=[%s]",
                name, fee, packageId, orderType, referId);
        // Moved to the UI thread for the same reason as purchaseAlbum. fee and packageId arrive
        // already converted from JavaScript numbers by the bridge.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new VipPurchaseTask(mActivity, name, fee, packageId, orderType, referId, null).execute();
            }
        });
    }

    @JavascriptInterface
    public void share(String shareTitle, String shareTitleUrl, String shareText, String shareUrl, String shareBitmap) {
        Logger.log("share, title=[%s], titleUrl = [%s], text=[%s], url=[%s], imgUrl=[%s]",
                shareTitle, shareTitleUrl, shareText, shareUrl, shareBitmap);
        // Built on the bridge thread and captured as final, so the dialog reads the page's five
        // strings exactly as passed.
        final ShareInfoProvider infoProvider = new ShareInfoProvider(shareTitle, shareTitleUrl, shareText, shareUrl, shareBitmap);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareDialog shareDialog = new ShareDialog(mActivity, infoProvider);
                // On success the page's shareSuccess is called with the type in upper case, e.g.
                // "wechat" becomes shareSuccess("WECHAT"). A null type is sent as "".
                shareDialog.setCallback(new ShareDialog.ShareResultCallback() {
                    @Override
                    public void onShareSuccess(String shareType) {
                        callJs("shareSuccess", shareType != null ? shareType.toUpperCase() : "");
                    }
                });
                shareDialog.show();
            }
        });
    }

    /**
     * Holds the five share strings. Every platform getter builds a fresh ShareParams through
     * setBaseParams, so getters never share a mutable object.
     */
    public class ShareInfoProvider implements ShareDialog.ShareParamsProvider {

        public String mTitle;
        public String mTitleUrl;
        public String mText;
        public String mUrl;
        public String mImgUrl;

        public ShareInfoProvider(String title, String titleUrl, String text, String url, String imgUrl) {
            mTitle = title;
            mTitleUrl = titleUrl;
            mText = text;
            mUrl = url;
            mImgUrl = imgUrl;
        }

        public ShareEntity getShareEntity() {
            return null;
        }

        private void setBaseParams(Platform.ShareParams shareParams) {
            // The share type takes the first non-empty field: image URL, then page URL, then plain
            // text. If both mImgUrl and mUrl are set, the type is SHARE_IMAGE and no URL is set.
            // Title, title URL and text are applied separately, and empty ones are skipped.
            if (!TextUtils.isEmpty(mImgUrl)) {
                shareParams.setShareType(Platform.SHARE_IMAGE);
                shareParams.setImageUrl(mImgUrl);
            } else if (!TextUtils.isEmpty(mUrl)) {
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setUrl(mUrl);
                // The page URL fills both the url and siteUrl parameters.
                shareParams.setSiteUrl(mUrl);
            } else {
                shareParams.setShareType(Platform.SHARE_TEXT);
            }
            if (!TextUtils.isEmpty(mTitle)) {
                shareParams.setTitle(mTitle);
            }
            if (!TextUtils.isEmpty(mTitleUrl)) {
                shareParams.setTitleUrl(mTitleUrl);
            }
            if (!TextUtils.isEmpty(mText)) {
                shareParams.setText(mText);
            }
        }

        @Override
        public Platform.ShareParams getParamsWeChatMoments() {
            Platform.ShareParams shareParams = new Platform.ShareParams();
            setBaseParams(shareParams);
            return shareParams;
        }

        public Platform.ShareParams getParamsWeChatImages() {
            Platform.ShareParams shareParams = new Platform.ShareParams();
            setBaseParams(shareParams);
            return shareParams;
        }

        @Override
        public Platform.ShareParams getParamsWeChat() {
            Platform.ShareParams shareParams = new Platform.ShareParams();
            setBaseParams(shareParams);
            return shareParams;
        }

        @Override
        public Platform.ShareParams getParamsSina() {
            Platform.ShareParams shareParams = new Platform.ShareParams();
            setBaseParams(shareParams);
            // Sina gets the page URL as its text when no text was given. With only mUrl set, the
            // type is SHARE_WEBPAGE and the text is that URL.
            if (TextUtils.isEmpty(mText) && !TextUtils.isEmpty(mUrl)) {
                shareParams.setText(mUrl);
            }
            return shareParams;
        }

        @Override
        public Platform.ShareParams getParamsQQ() {
            Platform.ShareParams shareParams = new Platform.ShareParams();
            setBaseParams(shareParams);
            return shareParams;
        }

        @Override
        public String getParamsMore() {
            // Never returns null: a missing URL becomes "".
            if (!TextUtils.isEmpty(mUrl)) {
                return mUrl;
            }
            return "";
        }
    }
}
