/*
 * Drives a password-reset screen for a user identified by mobile. The send-code button validates
 * the number and requests a code; the commit button validates mobile, code and password and posts
 * them, with replies handled by callback objects given this fragment. The screen shares its layout
 * with the change-password screen and adapts it in initViews by setting the title and hiding the
 * code hint. The resend lockout works as on sign-up: startCountdown disables resending,
 * CountdownTask ticks each second on a Timer thread and posts to updateCountdown, which re-enables
 * the button at zero, and onDestroy cancels the timer.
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
import com.alretia.english.update.InputValidator;
import com.alretia.english.mode.request.LoginUser;
import com.gallalio.commerce.R;

import java.util.Timer;
import java.util.TimerTask;

public class UserResetPasswordFragment extends BaseFragment {
    @BindView(R.id.edit_user_mobile)
    EditText mEditMobile;
    @BindView(R.id.edit_user_pwd)
    EditText mEditPassword;
    @BindView(R.id.edit_user_vercode)
    EditText mEditCode;

    @BindView(R.id.toolbar_title)
    TextView mTextTitle;

    @BindView(R.id.text_time_count)
    TextView mTextTimeCount;

    @BindView(R.id.btn_send_code)
    View mBtnSendCode;
    @BindView(R.id.send_code_hint)
    View mTextCodeHint;

    /**
     * Seconds left in the resend lockout; set to 60 by startCountdown and decremented by
     * CountdownTask.
     */
    private int countdown = 60;

    private Timer timer;

    /**
     * Cancels any running timer before resetting countdown, so only one task decrements it; the
     * "60s" text is overwritten by 59 on the immediate first tick.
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
     * Zero or below ends the lockout; otherwise the label shows the remaining seconds, so 42
     * becomes "42s".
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
     * The mobile and new password go into LoginUser and the code goes as a separate argument;
     * ResetPasswordCallback handles the reply.
     */
    void resetPassword(String mobile, String password, String code) {
        LoginUser user = new LoginUser(mobile, password);
        showLoadingProgress();
        ServiceFactory.createMainApi().resetPassword(code, user)
                .enqueue(new ResetPasswordCallback(this, getContext()));
    }

    @OnClick(R.id.btn_commit)
    void doCommit() {
        String mobile = mEditMobile.getText().toString().trim();
        String code = mEditCode.getText().toString().trim();
        String password = mEditPassword.getText().toString().trim();
        // 0 means no check failed; Android resource ids are never 0, so it cannot clash with a
        // real message.
        int hintId = 0;
        // The else-if chain stops at the first failing field, so only one toast appears, checking
        // mobile before code before password.
        if (!InputValidator.isValidMobile(mobile)) {
            hintId = R.string.invalid_phone_no;
        } else if (!InputValidator.isValidVerifyCode(code)) {
            hintId = R.string.invalid_verify_code;
        } else if (!InputValidator.isValidPassword(password)) {
            hintId = R.string.invalid_password;
        }
        if (hintId != 0) {
            showToast(hintId);
        } else {
            resetPassword(mobile, password, code);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_edit_pwd;
    }

    @Override
    protected void initViews() {
        // The label stays hidden until a countdown starts.
        mTextTimeCount.setVisibility(View.INVISIBLE);
        mTextTitle.setText(R.string.reset_pwd_title);
        // GONE rather than INVISIBLE, so the hint takes no space on this screen.
        mTextCodeHint.setVisibility(View.GONE);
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

    /**
     * There is no existence check here, unlike sign-up: a valid mobile goes straight to
     * sendVerifyCode, and ResetSendCodeCallback handles the reply.
     */
    @OnClick(R.id.btn_send_code)
    void sendCode() {
        String mobile = mEditMobile.getText().toString().trim();
        if (!InputValidator.isValidMobile(mobile)) {
            showToast(R.string.invalid_phone_no);
            return;
        }
        showLoadingProgress();
        ServiceFactory.createMainApi().sendVerifyCode(mobile, true, true)
                .enqueue(new ResetSendCodeCallback(this, getContext()));
    }

    /**
     * Ticks as on sign-up: it decrements on the Timer thread, cancels itself once below zero and
     * posts the value to the UI thread.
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
