/*
 * Reads the device's ANDROID_ID through the app context on each call; nothing here caches it.
 */
package modules.app.core.utils;

import android.provider.Settings;

import com.gallalio.commerce.application.App;

public class DeviceUtils {

    /** This handset's id (ANDROID_ID), as the server lists it among the user's devices. */
    public static String getDeviceId() {
        return Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
