/*
 * Runs two requests in sequence. login returns a token, which is saved through PreferenceUtils
 * before getUserInfo is requested. The user answer is then saved and the screen finishes. Input is
 * only checked for emptiness: the mobile is trimmed, but the password is sent exactly as typed.
 */
package com.gallalio.commerce.uis.activities.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.UserEntity;
import com.gallalio.commerce.uis.activities.MainActivity;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;

import modules.app.core.data.PreferenceUtils;
import rx.Observable;
import rx.functions.Func1;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import shared.base.core.net.error.ApiError;
import shared.base.core.net.error.ServerException;

/**
 * Signs in with mobile and password and stores the token and the user. With the extra "value_1"
 * true the screen then closes back to its caller; otherwise the main screen opens.
 */
public class LoginActivity extends BaseSwipeBackActivity {

    /**
     * Every entry goes through this overload, so the bundle decides whether the screen closes back
     * or opens the main screen.
     */
    public static void start(BaseActivity activity, Bundle bundle) {
        activity.openActivity(LoginActivity.class, bundle);
    }

    public static void start(BaseActivity activity, boolean isClose) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("value_1", isClose);
        start(activity, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public String getToolbarTitle() {
        return "登录";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A plain click listener with no debouncing, so each tap starts login() again.
        findView(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    public final void login() {
        // Only the mobile is trimmed, so spaces typed in the password are kept and sent.
        String mobile = ((EditText) findView(R.id.et_mobile)).getText().toString().trim();
        String password = ((EditText) findView(R.id.et_password)).getText().toString();
        // Both must be non-empty. A mobile of only spaces trims to empty and is refused here,
        // before any request.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
            showToast("请输入手机号和密码");
            return;
        }
        // The loading dialog shown here is hidden on both the success path and the failure path
        // below.
        showLoading(getString(R.string.wait));
        // bindToLifecycle covers the whole chain, so both requests are tied to this activity's
        // lifecycle.
        HttpClient.getInstance().login(mobile, password)
                .flatMap(new Func1<String, Observable<UserEntity>>() {
                    @Override
                    public Observable<UserEntity> call(String token) {
                        // This runs inside flatMap, so the token is stored before getUserInfo is
                        // subscribed. If login fails, neither the save nor the second request
                        // happens.
                        PreferenceUtils.saveToken(token);
                        return HttpClient.getInstance().getUserInfo();
                    }
                })
                .compose(this.<UserEntity>bindToLifecycle())
                .subscribe(new ResponseObserver<UserEntity>() {
                    @Override
                    public void onNext(UserEntity user) {
                        // A null user becomes a ServerException thrown from onNext, and by then
                        // the token is already saved.
                        if (user == null) {
                            throw new ServerException(9001, "返回参数异常");
                        }
                        // The order is: the user is saved, loading is hidden, the toast is shown,
                        // then MainActivity may be opened before finish().
                        PreferenceUtils.saveUser(user);
                        hideLoading();
                        showToast("登录成功");
                        // A missing extra reads as false, so a bundle without "value_1" opens
                        // MainActivity.
                        if (!getIntent().getBooleanExtra("value_1", false)) {
                            openActivity(MainActivity.class);
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        // On failure the screen stays open with the inputs kept. A token saved by
                        // a successful first step stays saved.
                        hideLoading();
                        showToast(error.getMessage());
                    }
                });
    }
}
