/*
 * Shows and edits account settings: it loads the user profile when a login token exists, reflects
 * WeChat and QQ binding status in two rows, and runs bind, unbind, logout and cache-clearing
 * actions. Every row click goes through onViewClicked, which sends users without a token to the
 * login screen before any account action. The binding flows share the platform field. A click sets
 * it, then either an unbind confirmation or a social authorization leads to bindAccount, which
 * posts it with a token and refreshes the screen on success. The cache row shows the summed size
 * of three cache locations and is recomputed after each clear.
 */
package com.gallalio.commerce.uis.activities.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.suke.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;
import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.UserEntity;
import com.gallalio.commerce.uis.activities.AgreementActivity;
import com.gallalio.commerce.uis.activities.password.LoginActivity;
import com.gallalio.commerce.uis.activities.password.VerifyMobileActivity;
import com.gallalio.commerce.uis.dialogs.TipDialog;

import com.bumptech.glide.Glide;

import core.app.common.constants.AgreementType;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import app.shared.core.net.UserManager;
import modules.app.core.data.PreferenceUtils;
import core.app.common.utils.FileUtils;
import core.app.common.utils.PathUtils;
import shared.base.core.net.error.ApiError;
import shared.base.core.net.error.ServerException;
import modules.base.core.utils.StatusBarUtils;
import modules.base.core.utils.statusbar.StatusBarColorUtils;
import core.social.auth.login.AuthResult;
import core.social.auth.login.SocialAuthHelper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 设置
 */
public class SettingActivity extends BaseStateRefreshingActivity implements SocialAuthHelper.AuthListener {
    @BindView(R.id.sb_play_button)
    SwitchButton sbPlayButton;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.ll_cache)
    LinearLayout llCache;
    @BindView(R.id.ll_bing_wx)
    LinearLayout llBingWx;
    @BindView(R.id.ll_bing_qq)
    LinearLayout llBingQq;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_log_out)
    TextView tvLogout;
    @BindView(R.id.tv_wx_name)
    TextView tvWxName;
    @BindView(R.id.tv_qq_name)
    TextView tvqqName;

    @BindView(R.id.ll_update_base_info)
    LinearLayout llUpdateBaseInfo;
    @BindView(R.id.ll_change_pwd)
    LinearLayout llChangePwd;
    @BindView(R.id.ll_feed_book)
    LinearLayout llFeedBook;
    @BindView(R.id.ll_device_manager)
    LinearLayout llDeviceManager;
    @BindView(R.id.ll_log_out)
    LinearLayout llLogOut;


    /**
     * The selected state of these two views doubles as the bound flag. updateBindingViews sets it,
     * and onViewClicked reads it to choose between unbinding and authorizing, so both must stay in
     * step.
     */
    @BindView(R.id.tv_bing_wx)
    TextView tvBindWx;
    @BindView(R.id.tv_bing_qq)
    TextView tvBindQq;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public String getToolbarTitle() {
        return "设置";
    }
    /**
     * Created lazily by the first of authQq or authWechat to run, then reused by both, with this
     * activity registered as the listener for onAuthResult and onAuthFailed.
     */
    private SocialAuthHelper authHelper;

    /**
     * Cleared by the first onResume so that only later resumes call startRefresh, such as coming
     * back from the login, profile or device screens opened here.
     */
    private boolean firstResume = true;

    /**
     * Without a token, state 0 is shown with both platforms unbound and the logout row showing the
     * login text. With a token, the profile is fetched, bound to the activity lifecycle, and a
     * failure shows its message and state 3.
     */
    @Override
    public void onRefresh() {
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            //未登录
            showState(0);
            updateBindingViews(null);
        } else {
            HttpClient.getInstance().getUserInfo()
                    .compose(this.<UserEntity>bindToLifecycle())
                    .subscribe(new ResponseObserver<UserEntity>() {
                        @Override
                        public void onFailure(ApiError error) {
                            showToast(error.getMessage());
                            showState(3);
                        }

                        @Override
                        public void onNext(UserEntity userEntity) {
                            // A null entity is thrown as a ServerException rather than rendered,
                            // so neither updateBindingViews nor showState(0) runs for it.
                            if (userEntity == null) {
                                throw new ServerException(9001, "返回参数异常");
                            }

                            updateBindingViews(userEntity);

                            showState(0);
                        }
                    });
        }
    }

    /**
     * A null user means no account, so both platforms read as unbound with the "去绑定" text. The
     * logout label follows the stored token rather than the entity, so it is correct on both paths
     * of onRefresh.
     */
    private void updateBindingViews(UserEntity user) {
        tvBindWx.setSelected(user != null && user.isBindWechat());
        tvWxName.setText(user != null && user.isBindWechat() ? "已绑定" : "去绑定");

        tvBindQq.setSelected(user != null && user.isBindQQ());
        tvqqName.setText(user != null && user.isBindQQ() ? "已绑定" : "去绑定");

        tvLogout.setText(!TextUtils.isEmpty(UserManager.getInstance().getToken())?"退出登录":"立即登录");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only flips the flag, so startRefresh runs from the second resume on.
        if (firstResume) {
            firstResume = false;
        } else {
            startRefresh();
        }
    }

    @Override
    public void initStatusBar() {
        StatusBarColorUtils.setColor(this, ContextCompat.getColor(this, R.color.white_normal));
        StatusBarUtils.setLightMode(this, true);
    }

    /**
     * The switch is set from the stored preference before its listener is attached, so this
     * initial setChecked is not written back; only later user toggles reach setPlayEnabled.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        sbPlayButton.setChecked(PreferenceUtils.isPlayEnabled());
        sbPlayButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                PreferenceUtils.setPlayEnabled(isChecked);
            }
        });

        refreshCacheText();
    }

    /**
     * Holds "WX" or "QQ" from the last binding click and is read by bindAccount. It is never
     * reset, so an unbind confirmation or authorization result always acts on the most recently
     * clicked platform.
     */
    private String platform;

    @OnClick({R.id.ll_change_pwd,
            R.id.ll_bing_wx,
            R.id.ll_bing_qq,
            R.id.ll_cache,
            R.id.ll_agreement,
            R.id.ll_update_base_info,
            R.id.ll_feed_book,
            R.id.ll_device_manager,
            R.id.ll_log_out
    })
    public void onViewClicked(View view) {
        // Returns early when isFastClick reports true, so none of the branches below run for that
        // click.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_change_pwd:
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    gotoLogin();
                } else {
                    openActivity(VerifyMobileActivity.class);
                }
                break;
            case R.id.ll_bing_wx:
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    gotoLogin();
                    break;
                }
                // The loading indicator is shown before the dialog or authorization starts. The
                // dialog's cancel handler, bindAccount and onAuthFailed are the paths that hide it
                // again.
                showLoading(getString(R.string.wait));
                platform = "WX";
                // A bound account gets a confirmation to unbind, and an unbound one starts WeChat
                // authorization, whose result arrives in onAuthResult or onAuthFailed.
                if (tvBindWx.isSelected()) {
                    showUnbindWxDialog();
                } else {
                    authWechat();
                }
                break;
            case R.id.ll_bing_qq:
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    gotoLogin();
                    break;
                }
                showLoading(getString(R.string.wait));
                platform = "QQ";
                // Same choice as the WeChat row, using the QQ view's selected state and QQ
                // authorization.
                if (tvBindQq.isSelected()) {
                    showUnbindQqDialog();
                } else {
                    authQq();
                }
                break;
            case R.id.ll_cache:
                // Clearing the cache needs no login, unlike the account rows.
                clearCache();
                break;
            case R.id.ll_agreement:
                // The agreement row needs no login either.
                AgreementActivity.start(this, AgreementType.AGREEMENT);
                break;
            case R.id.ll_feed_book:
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    gotoLogin();
                    break;
                }
                openActivity(FeedBackEditActivity.class);
                break;
            case R.id.ll_update_base_info:
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    gotoLogin();
                    break;
                }
                openActivity(UserProfileActivity.class);
                break;
            case R.id.ll_device_manager:
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    gotoLogin();
                    break;
                }
                openActivity(DeviceManagerActivity.class);
                break;
            case R.id.ll_log_out:
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    gotoLogin();
                    break;
                }
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    Bundle data = new Bundle();
                    data.putBoolean("value_1", true);
                    LoginActivity.start(this, data);
                    break;
                }
                showLogoutDialog();
                break;
        }
    }

    /**
     * Opens the login screen with the boolean "value_1" set to true. The logout branch builds the
     * same bundle inline.
     */
    private void gotoLogin() {
        Bundle data = new Bundle();
        data.putBoolean("value_1", true);
        LoginActivity.start(this, data);
    }

    /**
     * Only the positive button calls logout; the negative button has no listener, so cancelling
     * just closes the dialog.
     */
    private void showLogoutDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定要退出登录吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Cancelling only hides the loading indicator shown by the row click. Confirming unbinds
     * whichever platform the click stored.
     */
    private void showUnbindQqDialog() {
        TipDialog dialog = new TipDialog(this);
        dialog.setListener(new TipDialog.TipDialogListener<String>() {
            @Override
            public void onCancel(String value) {
                hideLoading();
            }

            @Override
            public void onEnsure(String value) {
                // Unbinding sends an empty token with bind false. The platform field set by the
                // click decides which account is unbound.
                bindAccount("", false);
            }
        });
        dialog.showMessage("确定要解绑QQ吗？");
    }

    private void showUnbindWxDialog() {
        TipDialog dialog = new TipDialog(this);
        dialog.setListener(new TipDialog.TipDialogListener<String>() {
            @Override
            public void onCancel(String value) {
                hideLoading();
            }

            @Override
            public void onEnsure(String value) {
                bindAccount("", false);
            }
        });
        dialog.showMessage("确定要解绑微信吗？");
    }

    /**
     * Both outcomes clear the stored user, re-enable the logout text, end the analytics profile
     * and close this screen. The failure path also toasts the server message, so a local sign-out
     * happens even when the server call fails. The logout text is disabled during the request.
     */
    private void logout() {
        showLoading(getString(R.string.wait));

        tvLogout.setEnabled(false);

        HttpClient.getInstance().logout()
                .compose(this.<String>bindToLifecycle())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onFailure(ApiError reason) {
                        PreferenceUtils.clearUser();
                        showToast(reason.getMessage());
                        tvLogout.setEnabled(true);
                        hideLoading();
                        MobclickAgent.onProfileSignOff();
                        finish();
                    }

                    @Override
                    public void onNext(String s) {
                        PreferenceUtils.clearUser();
                        tvLogout.setEnabled(true);
                        hideLoading();
                        MobclickAgent.onProfileSignOff();
                        finish();
                    }
                });
    }

    /**
     * The row is disabled while clearing and is enabled again when it ends. The first call step
     * deletes the internal cache, the external cache, the webview databases and the webview
     * directory.
     */
    private void clearCache() {
        llCache.setEnabled(false);

        showLoading("正在清除缓存");

        // Glide requires clearMemory on the main thread and clearDiskCache off it. The memory
        // cache is cleared here before the chain starts, and the disk work runs in the first map,
        // which subscribeOn moves to the io scheduler.
        Glide.get(this).clearMemory();
        Observable
                .just("")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String data) {
                        Glide.get(SettingActivity.this).clearDiskCache();
                        //清理缓存目录文件
                        FileUtils.getInstance().delete(getCacheDir().getAbsolutePath(), false);
                        // getExternalCacheDir can return null, for example when external storage
                        // is unavailable, so that deletion is skipped in that case.
                        if (getExternalCacheDir() != null) {
                            FileUtils.getInstance().delete(getExternalCacheDir().getAbsolutePath(), false);
                        }
                        //清理webview缓存
                        deleteDatabase("webview.db");
                        deleteDatabase("webviewCache.db");
                        File webviewCacheDir = new File(PathUtils.getWebViewDir());
                        FileUtils.getInstance().delete(webviewCacheDir.getAbsolutePath(), false);
                        return data;
                    }
                })
                .delay(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        showLoading("清除缓存成功");
                        return s;
                    }
                })
                .delay(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onFailure(ApiError reason) {
                        llCache.setEnabled(true);
                        hideLoading();
                    }

                    @Override
                    public void onNext(String s) {
                        // The size is recomputed after deletion, so the row shows whatever the
                        // deletions left behind.
                        llCache.setEnabled(true);
                        refreshCacheText();
                        hideLoading();
                    }
                });
    }

    /**
     * Formats the byte total from newCacheSize. It is called once from initView and again after
     * each successful clear.
     */
    private void refreshCacheText() {
        tvCache.setText(FileUtils.formatSize(newCacheSize()));
    }

    private void authQq() {
        if (authHelper == null) {
            authHelper = new SocialAuthHelper(this, null);
            authHelper.setListener(this);
        }
        authHelper.authorizeQq();
    }

    private void authWechat() {
        if (authHelper == null) {
            authHelper = new SocialAuthHelper(this, null);
            authHelper.setListener(this);
        }
        authHelper.authorizeWechat();
    }

    /**
     * A null result or a result without a token is handled as a failed authorization. A valid one
     * is moved onto the main thread with observeOn before the rows are re-enabled and bindAccount
     * updates views.
     */
    @Override
    public void onAuthResult(AuthResult result) {
        if (result != null && result.getToken() != null) {
            Observable
                    .just(result)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<AuthResult>() {
                        @Override
                        public void onFailure(ApiError reason) {
                            llBingWx.setEnabled(true);
                            llBingQq.setEnabled(true);
                        }

                        @Override
                        public void onNext(AuthResult authResult) {
                            llBingWx.setEnabled(true);
                            llBingQq.setEnabled(true);
                            bindAccount(authResult.getToken(), true);
                        }
                    });
        } else {
            onAuthFailed();
        }
    }

    /**
     * Disables both binding rows for the request whatever platform holds, and re-enables them on
     * either outcome. Binding passes the authorization token with true, and unbinding passes an
     * empty token with false. On success the returned string becomes the toast and startRefresh
     * reloads the profile, which updates the selected states.
     */
    private void bindAccount(String token, boolean bind) {

        llBingWx.setEnabled(false);
        llBingQq.setEnabled(false);
        HttpClient.getInstance().bindThirdAccount(bind, token, platform)
                .compose(this.<String>bindToLifecycle())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onFailure(ApiError reason) {
                        hideLoading();
                        showToast(reason.getMessage());
                        llBingWx.setEnabled(true);
                        llBingQq.setEnabled(true);
                    }

                    @Override
                    public void onNext(String s) {
                        hideLoading();
                        showToast(s);
                        llBingWx.setEnabled(true);
                        llBingQq.setEnabled(true);
                        startRefresh();
                    }
                });
    }


    /**
     * Hops to the main thread, then shows "授权失败", hides the loading shown by the click and
     * re-enables both binding rows.
     */
    @Override
    public void onAuthFailed() {
        Observable
                .just(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Integer>() {
                    @Override
                    public void onFailure(ApiError reason) {
                        showToast("授权失败");
                        hideLoading();
                        llBingWx.setEnabled(true);
                        llBingQq.setEnabled(true);
                    }

                    @Override
                    public void onNext(Integer s) {
                        showToast("授权失败");
                        hideLoading();
                        llBingWx.setEnabled(true);
                        llBingQq.setEnabled(true);
                    }
                });
    }

    /**
     * Sums the internal cache, the external cache and the webview directory, the same three
     * directories clearCache deletes. The webview databases removed by clearCache are not counted.
     * A null external cache directory is passed on to getFileSize as is.
     */
    private long newCacheSize() {
        long caches = 0;
        FileUtils fileUtils = FileUtils.getInstance();
        caches += fileUtils.getFileSize(getCacheDir());
        caches += fileUtils.getFileSize(getExternalCacheDir());
        File webviewCacheDir = new File(PathUtils.getWebViewDir());
        caches += fileUtils.getFileSize(webviewCacheDir);
        return caches;
    }
}
