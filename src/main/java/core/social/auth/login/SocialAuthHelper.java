package core.social.auth.login;

import android.app.Activity;

/**
 * Authorises the user's WeChat or QQ account for binding. No auth client the commerce half can
 * reach is in this build (no WeChat or QQ client, QQ's SDK is not served), so both
 * report a failed authorisation.
 */
public class SocialAuthHelper {

    public interface AuthListener {
        void onAuthResult(AuthResult result);

        void onAuthFailed();
    }

    public final Activity activity;
    public AuthListener listener;

    public SocialAuthHelper(Activity activity, AuthListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setListener(AuthListener listener) {
        this.listener = listener;
    }

    public void authorizeWechat() {
        listener.onAuthFailed();
    }

    public void authorizeQq() {
        listener.onAuthFailed();
    }
}
