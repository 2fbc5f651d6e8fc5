/*
 * Web page screen built on BaseHtmlActivity. start packs a title and url into the bundle, and the
 * toolbar shows the "title" extra. initView turns off pull-to-refresh and exposes MainJSInterface
 * to page scripts under the name "XLEnglishApp". The URL interceptor sends every non-http link to
 * the system instead of loading it.
 */
package com.gallalio.commerce.uis.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.webkit.WebView;

import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.activities.BaseHtmlActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.uis.widgets.jswebview.MainJSInterface;

import com.leo.afbaselibrary.utils.AppVersionUtils;
import modules.base.core.utils.StatusBarUtils;
import modules.base.core.utils.statusbar.StatusBarColorUtils;

public class HtmlActivity extends BaseHtmlActivity{

    public static void start(BaseActivity activity, String title,String uri) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // getToolbarTitle reads the "title" key above. This class reads only that key itself.
        bundle.putString("url", uri);
        activity.openActivity(HtmlActivity.class, bundle);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshLayout.setEnabled(false);
        // The interface is registered during initView, so it is in place for whatever the web view
        // loads afterwards.
        webView.addJavascriptInterface(new MainJSInterface(this, webView), "XLEnglishApp");
    }

    @Override
    public void initStatusBar() {
        StatusBarColorUtils.setColor(this, ContextCompat.getColor(this,R.color.white_normal));
        StatusBarUtils.setLightMode(this,true);
    }

    @Override
    public String getToolbarTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_html;
    }

    @Override
    public BaseHtmlActivity.UrlInterceptor createUrlInterceptor() {
        return new UrlInterceptor() {
            @Override
            public boolean shouldIntercept(WebView view, String url) {
                // Non-http links are handed to the system instead of the web view
                if(url!=null && !url.startsWith("http")){
                    AppVersionUtils.openUri(HtmlActivity.this,url);
                    return true;
                }
                return false;
            }
        };

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
