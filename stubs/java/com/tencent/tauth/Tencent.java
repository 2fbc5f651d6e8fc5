package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the QQ SDK's entry point (the SDK is not served by any registry). No QQ client is
 * installed here, so a login answers its listener with an error at once.
 */
public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Asks QQ to authorise scope; without a QQ client the answer is an error. */
    public int login(Activity activity, String scope, IUiListener listener) {
        // Always fails here, where the SDK opens an authorisation screen.
        listener.onError(new UiError());
        return -1;
    }
}
