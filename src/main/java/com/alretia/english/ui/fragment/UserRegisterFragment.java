/*
 * Drives a sign-up screen. The send-code button validates the mobile and asks the server whether
 * that user already exists. The commit button validates every field in turn and posts a
 * RegisterUserInfo together with the verification code, and callback objects that receive this
 * fragment handle the server replies. startCountdown locks the send-code button for 60 seconds:
 * CountdownTask ticks once a second on the Timer's thread and posts each value to the UI thread,
 * where updateCountdown redraws the label and re-enables the button at zero. doCommit also
 * requires the entered mobile to equal sentMobile, and onDestroy cancels the timer so that no
 * ticks reach the views after the fragment is gone.
 */
package com.alretia.english.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.utils.PasswordVisibility;

import com.sytarix.base.BaseFragment;
import com.alretia.english.api.ServiceFactory;
import com.alretia.english.update.InputValidator;
import com.alretia.english.mode.request.RegisterUserInfo;
import com.alretia.english.ui.ActivityWebView;
import com.gallalio.commerce.R;

import java.util.Timer;
import java.util.TimerTask;

public class UserRegisterFragment extends BaseFragment {

    @BindView(R.id.edit_user_mobile)
    EditText mEditMobile;
    @BindView(R.id.edit_user_pwd)
    EditText mEditPassword;
    @BindView(R.id.edit_user_vercode)
    EditText mEditCode;
    @BindView(R.id.edit_nick_name)
    EditText mEditNickname;
    @BindView(R.id.edit_email)
    EditText mEditEmail;

    @BindView(R.id.text_time_count)
    TextView mTextTimeCount;

    @BindView(R.id.btn_send_code)
    View mBtnSendCode;

    @BindView(R.id.check_register_notice)
    CheckBox mCheckUserNotice;

    /**
     * Seconds left before another code may be requested; startCountdown resets it to 60 and
     * CountdownTask decrements it on the Timer thread.
     */
    private int countdown = 60;

    /**
     * startCountdown cancels the previous Timer before creating a new one, so two tasks never
     * decrement countdown at the same time.
     */
    private Timer timer;

    /**
     * Compared case-insensitively with the entered mobile in doCommit; while it is null no commit
     * gets past that check, because equalsIgnoreCase(null) returns false.
     */
    String sentMobile;

    /**
     * Changes UI state only and sends nothing. The initial "60s" is replaced at once, because the
     * task is scheduled with zero delay and its first run shows 59.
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
        // Period of 1000 ms: starting from 60, the runs post 59, 58 … 0, and the 61st run drives
        // countdown to -1 and cancels the task.
        timer.schedule(new CountdownTask(), 0, 1000);
    }

    /**
     * Runs on the UI thread through the post in CountdownTask. Any value at or below zero ends the
     * countdown by hiding the label and re-enabling the send button; it can receive both 0 and -1,
     * and both lead to the same end state.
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
     * Called from doCommit only after every check passes. The code travels as a separate argument
     * rather than inside RegisterUserInfo, and email may be an empty string because it is
     * optional; RegisterCallback handles the reply.
     */
    private void register(String code, String mobile, String password, String nickname, String email) {
        RegisterUserInfo user = new RegisterUserInfo();
        user.mobile = mobile;
        user.password = password;
        user.nickname = nickname;
        user.email = email;
        showLoadingProgress();
        ServiceFactory.createMainApi().registerUser(code, user).enqueue(new RegisterCallback(this, getContext()));
    }

    /**
     * Requests a code for the given mobile and sends the reply to RegisterSendCodeCallback; it
     * performs no validation itself, unlike sendCode.
     */
    void requestVerifyCode(String mobile) {
        showLoadingProgress();
        ServiceFactory.createMainApi()
                .sendVerifyCode(mobile, true, true)
                .enqueue(new RegisterSendCodeCallback(this, getContext()));
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and stops: mobile format,
     * match with sentMobile, code, nickname present and then valid, password, email only when
     * non-empty, then the terms checkbox. Every value is trimmed, so a password typed with
     * trailing spaces is validated and sent without them.
     */
    @OnClick(R.id.btn_commit)
    void doCommit() {
        String mobile = mEditMobile.getText().toString().trim();
        String code = mEditCode.getText().toString().trim();
        String password = mEditPassword.getText().toString().trim();
        String nickname = mEditNickname.getText().toString().trim();
        String email = mEditEmail.getText().toString().trim();
        if (!InputValidator.isValidMobile(mobile)) {
            showToast(R.string.invalid_phone_no);
            return;
        }
        // the mobile must still be the one the code was sent to
        if (!mobile.equalsIgnoreCase(sentMobile)) {
            showToast(R.string.msg_mobile_need_recheck);
            return;
        }
        if (!InputValidator.isValidVerifyCode(code)) {
            showToast(R.string.invalid_verify_code);
            return;
        }
        if (TextUtils.isEmpty(nickname)) {
            showToast(R.string.input_nickname);
            return;
        }
        if (!InputValidator.isValidNickname(nickname)) {
            showToast(R.string.invalid_nickname);
            return;
        }
        if (!InputValidator.isValidPassword(password)) {
            showToast(R.string.invalid_password);
            return;
        }
        if (email.length() > 0 && !InputValidator.isValidEmail(email)) {
            showToast(R.string.msg_email_invalid);
            return;
        }
        if (!mCheckUserNotice.isChecked()) {
            showToast(R.string.msg_notice_not_check);
            return;
        }
        register(code, mobile, password, nickname, email);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_register;
    }

    @Override
    protected void initViews() {
        // The countdown label stays hidden until startCountdown shows it.
        mTextTimeCount.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further ticks so that CountdownTask no longer posts updates to views of a
        // destroyed fragment.
        if (timer != null) {
            timer.cancel();
        }
    }

    @OnClick(R.id.btn_eye)
    protected void passwordVisible() {
        PasswordVisibility.togglePasswordVisibility(mEditPassword);
    }

    /**
     * Neither starts the countdown nor sends a code itself. It shows progress, asks whether the
     * mobile is already registered, and hands the mobile to RegisterCheckMobileCallback for the
     * next step.
     */
    @OnClick(R.id.btn_send_code)
    void sendCode() {
        String mobile = mEditMobile.getText().toString().trim();
        if (!InputValidator.isValidMobile(mobile)) {
            showToast(R.string.invalid_phone_no);
            return;
        }
        showLoadingProgress();
        ServiceFactory.createMainApi().checkUserExist(mobile)
                .enqueue(new RegisterCheckMobileCallback(this, getContext(), mobile));
    }


    /**
     * Opens a fixed web page in ActivityWebView; the handler below does the same with a second
     * page.
     */
    @OnClick(R.id.text_register_notice)
    protected void userRegisterNotice() {
        ActivityWebView.start(getContext(), "https://www.sample-site.example/service-protocol.html");
    }
    @OnClick(R.id.text_privacy_notice)
    protected void userPrivacyNotice() {
        ActivityWebView.start(getContext(), "https://www.sample-site.example/privacy.html");

    }

    /**
     * Runs on the Timer's background thread, so it touches no view directly and posts through
     * mBtnSendCode to the UI thread instead.
     */
    private class CountdownTask extends TimerTask {

        @Override
        public void run() {
            countdown--;
            if (countdown < 0) {
                // cancel() stops future runs, but this run still posts, so updateCountdown
                // receives the final -1.
                cancel();
            }
            mBtnSendCode.post(() -> {
                updateCountdown(countdown);
            });
        }
    }
}
