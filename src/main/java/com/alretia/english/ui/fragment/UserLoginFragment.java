/*
 * A login screen for a mobile number, or free text in admin builds, plus a password. submitLogin
 * validates the fields, then enqueues either adminLogin or login with the matching callback.
 * Pressing Done on the password field re-validates, marks invalid fields through validateInputs,
 * and then either submits or focuses the first invalid field. WeChat login is started by a helper,
 * and its token arrives on the LiveEventBus key xl_wx_login_state. The observer registered in
 * onCreate and removed in onDestroy leaves the screen, or first offers to bind a mobile when the
 * user has none. The forgot-password and register buttons swap fragments inside
 * EasyFragmentActivity.
 */
package com.alretia.english.ui.fragment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import app.utils.PasswordVisibility;
import app.common.utils.wechat.WechatLoginHelper;
import app.log.Logger;

import com.sytarix.base.BaseFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alretia.english.api.MainApi;
import com.alretia.english.api.ResultCallback;
import com.alretia.english.api.RetrofitClient;
import com.alretia.english.app.AppConfig;
import com.alretia.english.update.InputValidator;
import com.alretia.english.mode.BaseResult;
import com.alretia.english.mode.UserToken;
import com.alretia.english.mode.request.AdminLoginUser;
import com.alretia.english.mode.request.LoginUser;
import com.alretia.english.mode.response.BaseUserInfo;
import com.alretia.english.ui.EasyFragmentActivity;
import com.alretia.english.ui.dialog.MessageDialogBuilder;
import com.gallalio.commerce.R;

import java.util.Objects;

import retrofit2.Call;

/**
 * 用户登录界面
 */
public class UserLoginFragment extends BaseFragment {

    /**
     * 登录按钮
     */
    @BindView(R.id.btn_login)
    protected Button mLoginBtn;

    @BindView(R.id.edit_user_name)
    protected EditText mNameInputView;
    @BindView(R.id.edit_user_pwd)
    protected EditText mPwdInputView;

    /**
     * Results of the last validateUsername/validatePassword calls. They start false and change
     * in submitLogin and on IME Done.
     */
    private boolean usernameValid = false;
    private boolean passwordValid = false;

    /**
     * 忘记密码按钮事件
     */
    @OnClick(R.id.btn_forget_pwd)
    protected void onForgetPasswordClick() {
        UserResetPasswordFragment userResetPasswordFragment = new UserResetPasswordFragment();
        // The cast requires the host to be an EasyFragmentActivity. Any other host throws
        // ClassCastException.
        EasyFragmentActivity activity = (EasyFragmentActivity) getActivity();
        activity.switchFragment(UserLoginFragment.this, userResetPasswordFragment);
    }

    /**
     * 注册按钮事件
     */
    @OnClick(R.id.btn_register)
    protected void onRegisterUserClick() {
        UserRegisterFragment userRegisterFragment = new UserRegisterFragment();
        EasyFragmentActivity activity = (EasyFragmentActivity) getActivity();
        activity.switchFragment(UserLoginFragment.this, userRegisterFragment);

    }


    /**
     * 登录按钮事件
     */
    @OnClick(R.id.btn_login)
    protected void onLoginClick() {
        submitLogin();
    }


    /**
     * Does nothing when the token or its user is null. An unbound mobile shows a dialog whose two
     * actions are opening the bind screen and going back. A bound mobile leaves this screen at
     * once.
     */
    private Observer<UserToken> wxLoginObserver = token -> {
        Logger.log("Receive WX login success");
        if (token != null) {
            BaseUserInfo user = token.user;
            if (user != null) {
                if (!user.mobileBind) {
                    MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(getActivity(), this::openBindMobile,
                            () -> Objects.requireNonNull(getActivity()).onBackPressed());
                    dialogBuilder.setMessage(R.string.bind_mobile_hint);
                    dialogBuilder.show();
                } else {
                    Objects.requireNonNull(getActivity()).onBackPressed();
                }
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to this fragment's lifecycle, so events are delivered only while it is active.
        LiveEventBus.get().with("xl_wx_login_state", UserToken.class)
                .observe(this, wxLoginObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removed explicitly as well, so the bus no longer holds the observer once the fragment is
        // destroyed.
        LiveEventBus.get().with("xl_wx_login_state", UserToken.class).
                removeObserver(wxLoginObserver);
    }



    boolean keyboardShown = false;
    int layoutOffset = 0;

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_login;
    }

    /**
     * 监听根布局的全局布局变化
     */
    private void observeLayout(View rootView, View view) {
        // Each call adds another listener. initViews calls this once, with the root view and the
        // login button.
        ViewTreeObserver vto = rootView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new KeyboardScrollListener(this, rootView, view));
    }

    /**
     * focus selects the fields to mark: 0 for both, 1 for the username, 2 for the password. The
     * method reads the cached validity flags, not the text. An invalid field counts as failed even
     * when it is empty, but it gets an error only if non-empty. For example, with focus 1, an
     * invalid non-empty username and a valid password, the name gets its error, the password error
     * is cleared, and the method returns false.
     */
    private boolean validateInputs(int focus) {
        boolean allValid = true;
        if ((focus == 0 || focus == 1) && !usernameValid) {
            if (!mNameInputView.getText().toString().isEmpty())
                mNameInputView.setError(getResources().getString(R.string.invalid_phone_no));
            allValid = false;
        } else if (usernameValid) {
            mNameInputView.setError(null);
        }
        if ((focus == 0 || focus == 2) && !passwordValid) {
            if (!mPwdInputView.getText().toString().isEmpty())
                mPwdInputView.setError(getResources().getString(R.string.invalid_password));
            allValid = false;
        } else if (passwordValid) {
            mPwdInputView.setError(null);
        }
        return allValid;
    }

    @Override
    protected void initViews() {

        observeLayout(mRootView, mLoginBtn);

        // Returns true only for Done, which consumes the action. Other actions return false and
        // keep their default handling.
        mPwdInputView.setOnEditorActionListener((v, actionId, event) -> {
            boolean allValid = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Checks the text typed now; admin builds skip the mobile check as submitLogin does.
                usernameValid = AppConfig.adminVersion || validateUsername(mNameInputView.getText().toString().trim());
                // The result is kept in passwordValid for validateInputs and focusInvalidField.
                validatePassword(mPwdInputView.getText().toString().trim());
                if (validateInputs(0)) {
                    submitLogin();
                } else {
                    focusInvalidField();
                }
                allValid = true;
            }
            return allValid;
        });

        // Admin builds accept plain text in the name field, since admin names are not mobile
        // numbers.
        if (AppConfig.adminVersion)
            mNameInputView.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Also refreshes the usernameValid cache that validateInputs and focusInvalidField read.
     */
    private boolean validateUsername(String username) {
        usernameValid = InputValidator.isValidMobile(username);
        return usernameValid;
    }

    private boolean validatePassword(String password) {
        passwordValid = InputValidator.isValidPassword(password);
        return passwordValid;
    }

    /**
     * In admin builds the username is never validated, and usernameValid is left unchanged. A
     * username failure is reported before the password is checked.
     */
    private void submitLogin() {
        String userName = mNameInputView.getText().toString().trim();
        String password = mPwdInputView.getText().toString().trim();
        if (AppConfig.adminVersion || validateUsername(userName)) {
            if (validatePassword(password)) {
                // A new MainApi is created from the shared Retrofit instance on each submit.
                MainApi service = RetrofitClient.getRetrofit().create(MainApi.class);
                Call<BaseResult<UserToken>> call;
                ResultCallback<BaseResult<UserToken>> callback;
                if (AppConfig.adminVersion) {
                    AdminLoginUser loginUser = new AdminLoginUser(userName, password);
                    call = service.adminLogin(loginUser);
                    callback = new AdminLoginCallback(UserLoginFragment.this, getContext());
                } else {
                    LoginUser loginUser = new LoginUser(userName, password);
                    call = service.login(loginUser);
                    callback = new UserLoginCallback(UserLoginFragment.this, getContext());
                }
                call.enqueue(callback);
            } else {
                showToast(R.string.invalid_password);
            }
        } else {
            showToast(R.string.invalid_phone_no);
        }
    }

    @OnClick(R.id.btn_login_by_wechat)
    protected void loginByWechat() {
        WechatLoginHelper.login(getContext());
    }

    private void openBindMobile() {
        // The bind screen is launched before this screen is closed.
        EasyFragmentActivity.launch(getContext(), UserBindRegisterFragment.class);
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    private void focusInvalidField() {
        // Clearing both fields first means focus moves to exactly one field: the username if both
        // are invalid.
        mNameInputView.clearFocus();
        mPwdInputView.clearFocus();
        if (!usernameValid) {
            mNameInputView.requestFocus();
        } else if (!passwordValid) {
            mPwdInputView.requestFocus();
        }
    }


    @OnClick(R.id.btn_eye)
    protected void passwordVisible() {
        PasswordVisibility.togglePasswordVisibility(mPwdInputView);
    }
}
