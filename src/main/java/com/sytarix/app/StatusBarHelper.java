/*
 * Resolves a colour resource and sets it on the window's status bar; on older systems without that
 * call, it does nothing.
 */
package com.sytarix.app;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;

/**
 * Colours the status bar of an activity (API 21 and later).
 */
public class StatusBarHelper {

    public static void setStatusBarColor(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorResId));
        }
    }
}
