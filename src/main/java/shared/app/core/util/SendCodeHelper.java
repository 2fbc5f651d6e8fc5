/*
 * Requests a verification code for a mobile number and guards the code button. The view is
 * disabled while the request runs. On success a 60-second countdown shows the seconds left, then
 * the view is enabled again. On failure the server message is shown and the view is enabled at
 * once. Toasts go through the activity, which must be a BaseActivity.
 */
package shared.app.core.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.leo.afbaselibrary.uis.activities.BaseActivity;

import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import shared.base.core.net.error.ApiError;

/** Asks the server to text a code to a mobile; the code view counts down 60 s before the next. */
public class SendCodeHelper {

    public enum CodeType {
        /**
         * value is the string sent to the server as the code type.
         */
        RESET("RESET");

        public final String value;

        CodeType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public final Activity activity;
    public final TextView codeView;

    public SendCodeHelper(Activity activity, TextView codeView) {
        this.activity = activity;
        this.codeView = codeView;
    }

    public void sendCode(String mobile, CodeType type) {
        final BaseActivity host = (BaseActivity) activity;
        // An empty or null mobile stops here, before the view is disabled, so the button stays
        // usable.
        if (TextUtils.isEmpty(mobile)) {
            host.showToast("请输入手机号");
            return;
        }
        codeView.setEnabled(false);
        HttpClient.getInstance().sendCode(mobile, type.getValue()).subscribe(new ResponseObserver<String>() {
            @Override
            public void onNext(String s) {
                host.showToast("验证码已发送");
                new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long left) {
                        // left is in milliseconds and integer division drops the fraction, so
                        // 42500 left shows 42s.
                        codeView.setText(String.format("%ss", left / 1000));
                    }

                    @Override
                    public void onFinish() {
                        codeView.setText("获取验证码");
                        codeView.setEnabled(true);
                    }
                }.start();
            }

            @Override
            public void onFailure(ApiError error) {
                host.showToast(error.getMessage());
                codeView.setEnabled(true);
            }
        });
    }
}
