// Stands in for the JVerification SDK (carrier one-key verification), which no registry serves: no
// carrier can be reached here, so one-key verification is never enabled.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    /** Answers at once that no token could be had. */
    public static void getToken(Context context, int timeout, VerifyListener listener) {
        // The timeout is ignored here, while the real SDK waits for the carrier for up to that
        // long.
        listener.onResult(2016, "network unavailable", "");
    }
}
