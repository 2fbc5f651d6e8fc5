/*
 * Binds UserLoginFragment's login button and two input fields, and attaches click listeners for
 * login, forgot password, register, WeChat login and the password toggle. unbind nulls the fields,
 * detaches all five listeners, and rejects a repeat call.
 */
package com.alretia.english.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class UserLoginFragment_ViewBinding implements Unbinder {
    private UserLoginFragment target;

    /**
     * These views are kept so unbind can remove their listeners, even for clicks that have no
     * matching field.
     */
    private View viewLogin;
    private View viewForgetPwd;
    private View viewRegister;
    private View viewLoginByWechat;
    private View viewEye;

    public UserLoginFragment_ViewBinding(final UserLoginFragment target, View source) {
        this.target = target;

        View view;
        // The login button is both a field and a click target. It is looked up once, then cast,
        // and a view that is not a Button throws here.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn' and method 'onLoginClick'");
        target.mLoginBtn = Utils.castView(view, R.id.btn_login, "field 'mLoginBtn'", Button.class);
        viewLogin = view;
        view.setOnClickListener(new LoginClickListener(this,target));
        target.mNameInputView = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'mNameInputView'", EditText.class);
        target.mPwdInputView = Utils.findRequiredViewAsType(source, R.id.edit_user_pwd, "field 'mPwdInputView'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_forget_pwd, "method 'onForgetPasswordClick'");
        viewForgetPwd = view;
        view.setOnClickListener(new ForgetPasswordClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'onRegisterUserClick'");
        viewRegister = view;
        view.setOnClickListener(new RegisterClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.btn_login_by_wechat, "method 'loginByWechat'");
        viewLoginByWechat = view;
        view.setOnClickListener(new WechatLoginClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.btn_eye, "method 'passwordVisible'");
        viewEye = view;
        view.setOnClickListener(new PasswordVisibleClickListener(this,target));
    }

    @Override
    public void unbind() {
        UserLoginFragment target = this.target;
        // The first unbind clears target, so a repeat call is rejected here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLoginBtn = null;
        target.mNameInputView = null;
        target.mPwdInputView = null;

        // Detaching the listeners drops the references they hold to the fragment.
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewForgetPwd.setOnClickListener(null);
        viewForgetPwd = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewLoginByWechat.setOnClickListener(null);
        viewLoginByWechat = null;
        viewEye.setOnClickListener(null);
        viewEye = null;
    }
}
