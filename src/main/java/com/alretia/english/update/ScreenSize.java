/*
 * Static pixel width and height, both 0 until init runs and overwritten on every call. Every
 * reader shares these two globals.
 */
package com.alretia.english.update;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, read once the launch screen resumes.
 */
public class ScreenSize {
    public static int width;
    public static int height;

    public static void init(Activity activity) {
        // The values come from the activity's resources, so they reflect the display and
        // orientation at the time of the call.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }
}
