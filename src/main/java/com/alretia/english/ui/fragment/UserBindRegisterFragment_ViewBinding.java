/*
 * Binds the views of UserBindRegisterFragment's layout to its fields and attaches click handlers
 * for sending the code, the two notice links, the password toggle and commit. The send-code button
 * is both a field and a click target. unbind clears every field and detaches all five listeners,
 * and it may run only once.
 */
package com.alretia.english.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class UserBindRegisterFragment_ViewBinding implements Unbinder {
    private UserBindRegisterFragment target;

    /**
     * These five views are kept so unbind can remove their listeners. Only viewSendCode is also
     * stored in a target field.
     */
    private View viewSendCode;
    private View viewPrivacyNotice;
    private View viewRegisterNotice;
    private View viewEye;
    private View viewCommit;

    public UserBindRegisterFragment_ViewBinding(final UserBindRegisterFragment target, View source) {
        this.target = target;

        View view;
        target.mEditMobile = Utils.findRequiredViewAsType(source, R.id.edit_user_mobile, "field 'mEditMobile'", EditText.class);
        target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_user_pwd, "field 'mEditPassword'", EditText.class);
        target.mEditCode = Utils.findRequiredViewAsType(source, R.id.edit_user_vercode, "field 'mEditCode'", EditText.class);
        target.mEditNickname = Utils.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'mEditNickname'", EditText.class);
        target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEditEmail'", EditText.class);
        target.mTextTimeCount = Utils.findRequiredViewAsType(source, R.id.text_time_count, "field 'mTextTimeCount'", TextView.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTextTitle'", TextView.class);
        // No cast is needed because mBtnSendCode is declared as a plain View.
        view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'mBtnSendCode' and method 'sendCode'");
        target.mBtnSendCode = view;
        viewSendCode = view;
        // The listener receives both this binding and the target.
        view.setOnClickListener(new BindSendCodeClickListener(this, target));
        target.mCheckUserNotice = Utils.findRequiredViewAsType(source, R.id.check_register_notice, "field 'mCheckUserNotice'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.text_register_notice, "method 'userRegisterNotice'");
        viewRegisterNotice = view;
        view.setOnClickListener(new RegisterNoticeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.text_privacy_notice, "method 'userPrivacyNotice'");
        viewPrivacyNotice = view;
        view.setOnClickListener(new PrivacyNoticeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_eye, "method 'passwordVisible'");
        viewEye = view;
        view.setOnClickListener(new BindPasswordVisibleClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'doCommit'");
        viewCommit = view;
        // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before it
        // re-enables itself, so a fast double tap calls doCommit only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doCommit();
            }
        });
    }

    @Override
    public void unbind() {
        UserBindRegisterFragment target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEditMobile = null;
        target.mEditPassword = null;
        target.mEditCode = null;
        target.mEditNickname = null;
        target.mEditEmail = null;
        target.mTextTimeCount = null;
        target.mTextTitle = null;
        target.mBtnSendCode = null;
        target.mCheckUserNotice = null;

        // Removing the listeners releases their references to the target, and with them the
        // fragment.
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewPrivacyNotice.setOnClickListener(null);
        viewPrivacyNotice = null;
        viewRegisterNotice.setOnClickListener(null);
        viewRegisterNotice = null;
        viewEye.setOnClickListener(null);
        viewEye = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
