/*
 * Drives a change-password screen for a logged-in user. The mobile field shows a masked copy of
 * the session's number and is disabled. The send-code button asks the server for a code without
 * sending any number, and the commit button checks login, code and password before posting the new
 * password, with replies handled by callback objects given this fragment. The screen reuses the
 * reset-password layout, setting its own title and showing the code hint in initViews.
 * startCountdown, CountdownTask and updateCountdown run the same 60-second resend lockout as the
 * other screens, and onDestroy stops the timer.
 */
package com.alretia.english.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.utils.PasswordVisibility;

import com.sytarix.base.BaseFragment;
import com.alretia.english.api.ServiceFactory;
import com.alretia.english.app.UserSession;
import com.alretia.english.update.InputValidator;
import com.alretia.english.mode.request.LoginUser;
import com.gallalio.commerce.R;

import java.util.Timer;
import java.util.TimerTask;

public class UserUpdatePasswordFragment extends BaseFragment {
    @BindView(R.id.edit_user_mobile)
    EditText mEditMobile;
    @BindView(R.id.edit_user_pwd)
    EditText mEditPassword;
    @BindView(R.id.edit_user_vercode)
    EditText mEditCode;

    @BindView(R.id.text_time_count)
    TextView mTextTimeCount;

    @BindView(R.id.send_code_hint)
    View mTextCodeHint;

    @BindView(R.id.toolbar_title)
    TextView mTextTitle;

    @BindView(R.id.btn_send_code)
    View mBtnSendCode;

    private int countdown = 60;

    private Timer timer;

    /**
     * Keeps the first 3 characters and everything from index 7 on, replacing indices 3 to 6 with
     * four asterisks, so "12345678901" becomes "123****8901". Numbers of 7 characters or fewer,
     * and null, are returned unchanged; with no session user info the result is an empty string.
     */
    private String getMaskedMobile() {
        if (UserSession.getInstance().getUserInfo() != null) {
            String mobile = UserSession.getInstance().getUserInfo().mobile;
            if (mobile != null && mobile.length() > 7) {
                return mobile.substring(0, 3) + "****" + mobile.substring(7);
            }
            return mobile;
        }
        return "";
    }

    /**
     * Zero or below hides the label and re-enables sending; otherwise it shows the seconds left,
     * for example "15s".
     */
    private void updateCountdown(int time) {
        if (time <= 0) {
            mTextTimeCount.setVisibility(View.INVISIBLE);
            mBtnSendCode.setEnabled(true);
            return;
        }
        mTextTimeCount.setText(time + "s");
    }

    /**
     * Cancelling the old timer first keeps a single task decrementing countdown; the first tick
     * runs at once and shows 59.
     */
    final void startCountdown() {
        mBtnSendCode.setEnabled(false);
        mTextTimeCount.setVisibility(View.VISIBLE);
        mTextTimeCount.setText("60s");
        if (timer != null) {
            timer.cancel();
        }
        countdown = 60;
        timer = new Timer();
        timer.schedule(new CountdownTask(), 0, 1000);
    }

    /**
     * The mobile is passed as null, so the masked text in the field is never sent; only the new
     * password and the code go out, and ChangePasswordCallback handles the reply.
     */
    void updatePassword(String password, String code) {
        LoginUser user = new LoginUser(null, password);
        showLoadingProgress();
        ServiceFactory.createMainApi().changePassword(code, user)
                .enqueue(new ChangePasswordCallback(this, getContext()));
    }

    @OnClick(R.id.btn_commit)
    void doCommit() {
        // Each path that does not reach updatePassword leaves a nonzero message id for the toast
        // at the end; the success path returns before that toast.
        int hintId = 0;
        if (!UserSession.getInstance().isLoggedIn()) {
            hintId = R.string.msg_login_first;
        } else {
            String code = mEditCode.getText().toString().trim();
            String password = mEditPassword.getText().toString().trim();
            if (!InputValidator.isValidVerifyCode(code)) {
                hintId = R.string.invalid_verify_code;
            } else if (!InputValidator.isValidPassword(password)) {
                hintId = R.string.invalid_password;
            } else {
                updatePassword(password, code);
                return;
            }
        }
        showToast(hintId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_edit_pwd;
    }

    @Override
    protected void initViews() {
        mTextTimeCount.setVisibility(View.INVISIBLE);
        mTextTitle.setText(R.string.update_pwd_title);
        // Disabled so the masked number cannot be edited; doCommit never reads this field.
        mEditMobile.setEnabled(false);
        mEditMobile.setText(getMaskedMobile());
        mTextCodeHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @OnClick(R.id.btn_eye)
    protected void passwordVisible() {
        PasswordVisibility.togglePasswordVisibility(mEditPassword);
    }

    @OnClick(R.id.btn_send_code)
    void sendCode() {
        // The code request carries no mobile, unlike the request on the other screens.
        if (!UserSession.getInstance().isLoggedIn()) {
            showToast(R.string.msg_login_first);
            return;
        }
        showLoadingProgress();
        ServiceFactory.createMainApi().sendVerifyCodeAuthed()
                .enqueue(new UpdatePasswordCodeCallback(this, getContext()));
    }

    /**
     * Decrements on the Timer thread, cancels itself once below zero and posts the value to the UI
     * thread, where updateCountdown redraws the label.
     */
    private class CountdownTask extends TimerTask {

        @Override
        public void run() {
            countdown--;
            if (countdown < 0) {
                cancel();
            }
            mBtnSendCode.post(() -> {
                updateCountdown(countdown);
            });
        }
    }
}
