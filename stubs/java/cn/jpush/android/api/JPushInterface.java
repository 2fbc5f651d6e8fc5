package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the JPush SDK (not served by any registry). The push service cannot be reached, so
 * init only marks the SDK started and the registration id is one made and kept on this device.
 */
public class JPushInterface {
    private static boolean inited;

    public static void init(Context context) {
        inited = true;
    }

    /** Empty until init ran, as with the real SDK before it has registered. */
    public static String getRegistrationID(Context context) {
        if (!inited) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
