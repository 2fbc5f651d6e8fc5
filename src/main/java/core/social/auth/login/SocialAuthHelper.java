/*
 * Binds a WeChat or QQ account by collecting a token and handing it to an AuthListener. Both paths
 * meet in onToken, which reports failure for a null or empty token and success otherwise. The
 * constructor subscribes to WXEntryActivity's COMMERCE_BIND channel with the activity as lifecycle
 * owner, so the activity must be a LifecycleOwner and the subscription ends with it.
 */
package core.social.auth.login;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.text.TextUtils;

import com.gallalio.commerce.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import common.app.utils.auth.WXEntryActivity;

/**
 * Authorises the user's WeChat or QQ account for binding; the platform's token reaches the
 * listener. WeChat is asked as the English half's login and binding ask it: WXEntryActivity sends
 * the request and hands WeChat's code back on its COMMERCE_BIND channel. QQ is asked through
 * Tencent's SDK.
 */
public class SocialAuthHelper {

    public interface AuthListener {
        void onAuthResult(AuthResult result);

        void onAuthFailed();
    }

    public final Activity activity;
    /**
     * Replaceable through setListener; onToken reads it when a reply arrives, so a late reply goes
     * to the current listener.
     */
    public AuthListener listener;

    public SocialAuthHelper(Activity activity, AuthListener listener) {
        this.activity = activity;
        this.listener = listener;
        LiveEventBus.get().with(WXEntryActivity.COMMERCE_BIND, String.class)
                .observe((LifecycleOwner) activity, this::onToken);
    }

    public void setListener(AuthListener listener) {
        this.listener = listener;
    }

    public void authorizeWechat() {
        if (!WXEntryActivity.authorise(activity, WXEntryActivity.COMMERCE_BIND)) {
            // False means WeChat is missing or the request could not be sent; otherwise the answer
            // arrives later through the channel.
            listener.onAuthFailed();
        }
    }

    public void authorizeQq() {
        Tencent.createInstance(activity.getString(R.string.qq_app_id), activity.getApplicationContext())
                .login(activity, "all", new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        // QQ's reply is a JSONObject; a missing access_token gives empty text and
                        // any other reply gives null, both reported as failure by onToken.
                        onToken(response instanceof JSONObject ? ((JSONObject) response).optString("access_token") : null);
                    }

                    @Override
                    public void onError(UiError error) {
                        listener.onAuthFailed();
                    }

                    @Override
                    public void onCancel() {
                        listener.onAuthFailed();
                    }
                });
    }

    /** A platform's answer: its token, or null when it refused. */
    private void onToken(String token) {
        if (TextUtils.isEmpty(token)) {
            listener.onAuthFailed();
            return;
        }
        AuthResult result = new AuthResult();
        result.token = token;
        listener.onAuthResult(result);
    }
}
