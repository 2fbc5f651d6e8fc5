/*
 * Lets a logged-in user edit nickname and email. initViews fills the fields from the user info in
 * UserSession. submit checks login, requires a nickname, validates the email only when one is
 * given, then posts both values, with UpdateBaseInfoCallback handling the reply.
 */
package com.alretia.english.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import app.log.Logger;

import com.sytarix.base.BaseFragment;
import com.alretia.english.api.ServiceFactory;
import com.alretia.english.app.UserSession;
import com.alretia.english.update.InputValidator;
import com.alretia.english.mode.request.UpdateUserInfo;
import com.gallalio.commerce.R;

public class UserUpdateBaseInfoFragment extends BaseFragment {

    @BindView(R.id.edit_nick_name)
    EditText mEditName;

    @BindView(R.id.edit_email)
    EditText mEditEmail;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_base_info;
    }

    @Override
    protected void initViews() {
        // Without session user info the fields stay empty and only a debug log is written.
        if (UserSession.getInstance().getUserInfo() != null) {
            mEditName.setText(UserSession.getInstance().getUserInfo().nickname);
            mEditEmail.setText(UserSession.getInstance().getUserInfo().email);
        } else {
            Logger.d("Not login");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // The login check comes before any input is read.
        if (!UserSession.getInstance().isLoggedIn()) {
            showToast(R.string.msg_login_first);
            return;
        }
        String nickname = mEditName.getText().toString().trim();
        String email = mEditEmail.getText().toString().trim();

        // Only emptiness is checked here, not the nickname format that sign-up applies.
        if (TextUtils.isEmpty(nickname)) {
            showToast(R.string.input_nickname);
            return;
        }
        if (!TextUtils.isEmpty(email) && !InputValidator.isValidEmail(email)) {
            showToast(R.string.msg_email_invalid);
            return;
        }
        // Both fields are sent even if unchanged, and an empty email is sent as an empty string.
        UpdateUserInfo info = new UpdateUserInfo();
        info.email = email;
        info.nickname = nickname;
        showLoadingProgress();
        ServiceFactory.createMainApi().updateUserInfo(info)
                .enqueue(new UpdateBaseInfoCallback(this, getContext()));
    }
}
