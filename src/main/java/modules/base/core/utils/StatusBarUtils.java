/*
 * Passes lightMode unchanged to ActivityUtils.setStatusBarMode for the given activity and keeps no
 * state of its own.
 */
package modules.base.core.utils;

import android.app.Activity;

import common.app.core.util.ActivityUtils;

/** Status bar icon mode. */
public class StatusBarUtils {

    /** Dark icons for a light status bar when lightMode is true. */
    public static void setLightMode(Activity activity, boolean lightMode) {
        ActivityUtils.setStatusBarMode(activity, lightMode);
    }
}
