/*
 * Drives a settings screen whose actions mostly require a logged-in UserSession. WeChat binding
 * state lives in weixinBound and userAuthInfo: here they are set when an authorization result
 * arrives on the xl_weixin_bind event channel and cleared by doLogout, which also broadcasts an
 * empty BaseUserInfo on the user_info channel. Logout, auth lookup and unbinding are enqueued with
 * callbacks given this fragment. Cache cleaning clears WebView data on the main thread and the
 * image and HTTP caches on an IO thread.
 */
package com.alretia.english.ui.fragment;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.utils.AppUtils;
import common.app.utils.auth.WXEntryActivity;
import app.log.Logger;

import com.sytarix.base.BaseFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alretia.english.api.MainApi;
import com.alretia.english.api.RetrofitClient;
import com.alretia.english.api.ServiceFactory;
import com.alretia.english.app.UserSession;
import com.alretia.english.customview.AppToolBar;
import com.alretia.english.mode.response.BaseUserAuthInfo;
import com.alretia.english.mode.response.BaseUserInfo;
import com.alretia.english.ui.EasyFragmentActivity;
import com.alretia.english.ui.dialog.MessageDialogBuilder;
import com.gallalio.commerce.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class SettingsFragment extends BaseFragment {

    /**
     * Auth details of the bound WeChat account; null while bound makes a tap start a new
     * authorization.
     */
    BaseUserAuthInfo userAuthInfo;
    @BindView(R.id.btn_logout)
    View mLogoutBtn;
    @BindView(R.id.toolbar)
    protected AppToolBar mToolBar;
    @BindView(R.id.text_wx_name)
    TextView mWeixinName;
    /**
     * Together with userAuthInfo, picks what a tap on the WeChat row does; false sends the tap to
     * a fresh auth lookup.
     */
    boolean weixinBound = false;

    private void bindWeixin() {
        // The observer is registered before WXEntryActivity starts and is tied to this fragment's
        // lifecycle, so the result posted back lands here; a null payload is only logged and
        // leaves the state unchanged.
        LiveEventBus.get().with("xl_weixin_bind", BaseUserAuthInfo.class).observe(this, baseUserAuthInfo -> {
            Logger.log("Weixin Auth Update");
            if (baseUserAuthInfo != null) {
                this.weixinBound = true;
                this.userAuthInfo = baseUserAuthInfo;
                this.mWeixinName.setText(baseUserAuthInfo.nickName);
            } else {
                Logger.log("User info null");
            }
        });
        WXEntryActivity.start(getContext());
    }

    /**
     * Runs on the IO worker from cleanCache. Errors from evicting the HTTP cache or from the 500
     * ms pause are printed and swallowed, so the completion event is still emitted afterwards.
     */
    private void clearAllCaches() {
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        try {
            RetrofitClient.evictCache();
            Thread.sleep(500);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the session, the WeChat fields and label, then posts an empty BaseUserInfo on
     * user_info so observers show a logged-out user, and hides the logout button again.
     */
    final void doLogout() {
        UserSession.logout();
        this.userAuthInfo = null;
        this.mWeixinName.setText("");
        this.weixinBound = false;
        showToast(R.string.logout_success);
        LiveEventBus.get().with("user_info").post(new BaseUserInfo());
        this.mLogoutBtn.setVisibility(View.GONE);
    }

    private void requestLogout() {
        RetrofitClient.getRetrofit().create(MainApi.class).logout().enqueue(new LogoutCallback(this, getContext()));
    }

    private void openBindRegister() {
        ((EasyFragmentActivity) getActivity()).switchFragment(this, new UserBindRegisterFragment());
    }

    private void fetchWeixinAuth() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ServiceFactory.createMainApi().getSnsAuthInfo().enqueue(new WechatAuthInfoCallback(this, getContext()));
    }

    private void unbindWeixin() {
        BaseUserInfo userInfo = UserSession.getInstance().getUserInfo();
        // Null user info or a bound mobile sends the unbind request; otherwise the user is asked
        // to bind a mobile first, and confirming opens the bind-register screen.
        if (userInfo == null || userInfo.mobileBind) {
            ServiceFactory.createWeixinApi().unbindWeixin().enqueue(new UnbindWechatCallback(this, getContext()));
            return;
        }
        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(getActivity(), () -> openBindRegister());
        messageDialogBuilder.setMessage(R.string.msg_mobile_not_bind);
        messageDialogBuilder.show();
    }

    /**
     * A throwaway WebView gives access to clearCache(true), which also removes disk files;
     * cleanCache calls this on the main thread, where a WebView must be created. The inner catch
     * keeps a failed database delete from skipping the cache directory removal.
     */
    public void clearWebViewCache() {
        try {
            new WebView(getContext()).clearCache(true);
            CookieManager.getInstance().removeAllCookie();
            try {
                getActivity().deleteDatabase("webview.db");
                getActivity().deleteDatabase("webviewCache.db");
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppUtils.deleteRecursively(getContext().getCacheDir().getAbsolutePath() + "/webviewCache");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.layout_clean_cache})
    public void cleanCache() {
        showLoadingProgress();
        clearWebViewCache();
        // Image and HTTP caches are cleared off the main thread
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            clearAllCaches();
            emitter.onNext("Complete");
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            hideLoadingProgress();
            showToast(R.string.clean_cache_complete);
        });
    }

    @OnClick({R.id.layout_feedback})
    public void feedback() {
        ((EasyFragmentActivity) getActivity()).switchFragment(this, new FeedbackFragment());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (UserSession.getInstance().isLoggedIn()) {
            // The button is laid out hidden and shown only when a session exists.
            this.mLogoutBtn.setVisibility(View.VISIBLE);
        }
        // fetchWeixinAuth returns at once without a session, so a logged-out start sends no
        // request.
        fetchWeixinAuth();
    }

    @OnClick({R.id.btn_logout})
    void logout() {
        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(getActivity(), () -> requestLogout());
        messageDialogBuilder.setMessage(R.string.logout_confirm_content);
        messageDialogBuilder.show();
    }

    @OnClick({R.id.layout_weixin})
    public void prepareBindWechat() {
        // Four cases in order: no session shows a login prompt; weixinBound false repeats the auth
        // lookup; bound without userAuthInfo starts a new authorization; bound with details asks
        // to confirm unbinding. After doLogout and a new login, weixinBound is false, so the first
        // tap only looks up the state.
        if (!UserSession.getInstance().isLoggedIn()) {
            showToast(R.string.msg_login_first);
        } else if (!this.weixinBound) {
            fetchWeixinAuth();
        } else if (this.userAuthInfo == null) {
            bindWeixin();
        } else {
            MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(getActivity(), () -> unbindWeixin());
            messageDialogBuilder.setMessage(R.string.unbind_wechat_confirm_content);
            messageDialogBuilder.show();
        }
    }

    @OnClick({R.id.layout_update_password})
    public void updatePassword() {
        if (!UserSession.getInstance().isLoggedIn()) {
            showToast(R.string.msg_login_first);
            return;
        }
        BaseUserInfo userInfo = UserSession.getInstance().getUserInfo();
        // Same mobile rule as unbindWeixin: null user info counts as bound and opens the password
        // screen; an account without a bound mobile gets a toast and the bind-register screen.
        if (userInfo == null || userInfo.mobileBind) {
            ((EasyFragmentActivity) getActivity()).switchFragment(this, new UserUpdatePasswordFragment());
            return;
        }
        showToast(R.string.msg_mobile_not_bind);
        openBindRegister();
    }

    @OnClick({R.id.layout_update_user_info})
    public void updateUserInfo() {
        if (!UserSession.getInstance().isLoggedIn()) {
            showToast(R.string.msg_login_first);
        } else {
            ((EasyFragmentActivity) getActivity()).switchFragment(this, new UserUpdateBaseInfoFragment());
        }
    }
}
