/*
 * A screen that registers a user and binds a mobile number. The user enters a mobile, requests a
 * code, then submits the mobile, code, password, nickname and an optional email. sendCode
 * validates the number and queries checkUserExist. Its result, and the results of
 * requestVerifyCode and register, go to callback objects that receive this fragment.
 * startCountdown runs a Timer that ticks every second, disabling the send button and showing the
 * seconds left until the count reaches zero. doCommit submits only when the typed mobile equals
 * verifiedMobile, which this class reads but never assigns.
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
import com.alretia.english.api.MainApi;
import com.alretia.english.api.ServiceFactory;
import com.alretia.english.update.InputValidator;
import com.alretia.english.mode.request.RegisterUserInfo;
import com.alretia.english.ui.ActivityWebView;
import com.gallalio.commerce.R;

import java.util.Timer;
import java.util.TimerTask;

public class UserBindRegisterFragment extends BaseFragment {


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
    @BindView(R.id.toolbar_title)
    TextView mTextTitle;
    @BindView(R.id.btn_send_code)
    View mBtnSendCode;
    @BindView(R.id.check_register_notice)
    CheckBox mCheckUserNotice;

    /**
     * Package-private and only read here. While it is null, equalsIgnoreCase returns false, so
     * every submit stops with the recheck message.
     */
    String verifiedMobile;

    /**
     * Written on the Timer thread and read on the main thread through showCountdown.
     */
    private int countdownSeconds = 60;

    private Timer timer;


    /**
     * Cancels any earlier timer first, so two tasks never decrement the same counter. The task
     * starts with no delay and a 1000 ms period, so the first tick runs at once and shows 59. At 0
     * it hides the text and re-enables the button. On the next tick the count is -1, and the task
     * cancels itself.
     */
    final void startCountdown() {
        mBtnSendCode.setEnabled(false);
        mTextTimeCount.setVisibility(View.VISIBLE);
        mTextTimeCount.setText("60s");
        if (timer != null) {
            timer.cancel();
        }
        countdownSeconds = 60;
        timer = new Timer();
        CountdownTask task = new CountdownTask();
        timer.schedule(task, 0, 1000);

    }

    /**
     * 每秒递减倒计时，并在主线程刷新显示
     */
    private class CountdownTask extends TimerTask {
        @Override
        public void run() {
            // The posted lambda reads the field when it runs on the main thread, not when it is
            // posted, so it shows the latest count.
            countdownSeconds--;
            if (countdownSeconds < 0) {
                cancel();
            }
            mBtnSendCode.post(() -> showCountdown(countdownSeconds));
        }
    }

    /**
     * Any value of 0 or below, including the final -1, ends the countdown display.
     */
    private void showCountdown(int secondsToShow) {
        if (secondsToShow <= 0) {
            mTextTimeCount.setVisibility(View.INVISIBLE);
            mBtnSendCode.setEnabled(true);
        } else {
            mTextTimeCount.setText(secondsToShow + "s");
        }
    }


    /**
     * The verify code travels as a separate argument to bindUser, not inside RegisterUserInfo. The
     * loading indicator is shown before the call is enqueued.
     */
    private void register(String verifyCode, String mobile, String password, String nickname, String email) {
        RegisterUserInfo userInfo = new RegisterUserInfo();
        userInfo.mobile = mobile;
        userInfo.password = password;
        userInfo.nickname = nickname;
        userInfo.email = email;
        showLoadingProgress();
        MainApi service = ServiceFactory.createMainApi();
        service.bindUser(verifyCode, userInfo)
                .enqueue(new BindRegisterCallback(UserBindRegisterFragment.this, getContext()));
    }

    /**
     * Package-private, so other classes such as the callbacks can call it. The two true flags are
     * passed through to sendVerifyCode unchanged.
     */
    void requestVerifyCode(String mobile) {

        showLoadingProgress();

        MainApi service = ServiceFactory.createMainApi();
        service.sendVerifyCode(mobile, true, true).
                enqueue(new BindVercodeCallback(this, getContext()));
    }

    @OnClick(R.id.btn_commit)
    void doCommit() {
        // All fields are trimmed, so input of spaces only counts as empty.
        String mobile = mEditMobile.getText().toString().trim();
        String verifyCode = mEditCode.getText().toString().trim();
        String pwd = mEditPassword.getText().toString().trim();
        String nickname = mEditNickname.getText().toString().trim();
        String email = mEditEmail.getText().toString().trim();
        if (!InputValidator.isValidMobile(mobile)) {
            showToast(R.string.invalid_phone_no);
            return;
        }
        // The mobile must be exactly the one checked earlier, ignoring case. A number edited after
        // the check is rejected.
        if (!mobile.equalsIgnoreCase(verifiedMobile)) {
            showToast(R.string.msg_mobile_need_recheck);
            return;
        }
        if (!InputValidator.isValidVerifyCode(verifyCode)) {
            showToast(R.string.invalid_verify_code);
            return;
        }

        // Checks run in a fixed order, and only the first failure shows its toast. For example, an
        // empty nickname shows input_nickname even when the password is also invalid.
        if (TextUtils.isEmpty(nickname))
            showToast(R.string.input_nickname);

        else if (!InputValidator.isValidNickname(nickname))
            showToast(R.string.invalid_nickname);
        else if (!InputValidator.isValidPassword(pwd))
            showToast(R.string.invalid_password);
        else if (email.length() > 0 && !InputValidator.isValidEmail(email))
            showToast(R.string.msg_email_invalid);
        else if (!mCheckUserNotice.isChecked()) {
            showToast(R.string.msg_notice_not_check);
        } else {
            register(verifyCode, mobile, pwd, nickname, email);
        }
    }

    /**
     * This does not request a code directly. It first checks the mobile with the server and hands
     * the number to BindCheckMobileCallback.
     */
    @OnClick(R.id.btn_send_code)
    void sendCode() {
        String mobile = mEditMobile.getText().toString().trim();
        if (!InputValidator.isValidMobile(mobile)) {
            showToast(R.string.invalid_phone_no);
            return;
        }
        showLoadingProgress();
        MainApi service = ServiceFactory.createMainApi();
        service.checkUserExist(mobile).
                enqueue(new BindCheckMobileCallback(this, getContext(), mobile));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the task so it no longer posts updates to views after the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_register;
    }

    @Override
    protected void initViews() {
        // INVISIBLE keeps the countdown's layout space, so the row does not shift when the text
        // appears.
        mTextTimeCount.setVisibility(View.INVISIBLE);
        mTextTitle.setText(R.string.register_bind_mobile);
    }

    @OnClick(R.id.text_privacy_notice)
    protected void userPrivacyNotice() {
        ActivityWebView.start(getContext(), "https://www.app-site.example/privacy.html");
    }

    @OnClick(R.id.text_register_notice)
    protected void userRegisterNotice() {
        ActivityWebView.start(getContext(), "https://www.app-site.example/service-protocol.html");
    }

    @OnClick(R.id.btn_eye)
    protected void passwordVisible() {
        PasswordVisibility.togglePasswordVisibility(mEditPassword);
    }

}
