/*
 * Binds UserFastLoginFragment's button and two input fields, and attaches the click listener for
 * the username-login button. unbind nulls the three fields, detaches that listener, and throws if
 * called a second time.
 */
package com.alretia.english.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class UserFastLoginFragment_ViewBinding implements Unbinder {
    private UserFastLoginFragment target;

    /**
     * Kept only so unbind can detach its listener.
     */
    private View viewLoginByUserName;

    public UserFastLoginFragment_ViewBinding(final UserFastLoginFragment target, View source) {
        this.target = target;

        View view;
        target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mLoginBtn'", Button.class);
        target.mNameInputView = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'mNameInputView'", EditText.class);
        target.mPwdInputView = Utils.findRequiredViewAsType(source, R.id.edit_user_pwd, "field 'mPwdInputView'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login_by_uesrname, "method 'loginByUserName'");
        viewLoginByUserName = view;
        view.setOnClickListener(new LoginByUserNameClickListener(this,target));
    }

    @Override
    public void unbind() {
        UserFastLoginFragment target = this.target;
        if (target == null) {
            // Reached when unbind is called again after the bindings were cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLoginBtn = null;
        target.mNameInputView = null;
        target.mPwdInputView = null;

        viewLoginByUserName.setOnClickListener(null);
        viewLoginByUserName = null;
    }
}
