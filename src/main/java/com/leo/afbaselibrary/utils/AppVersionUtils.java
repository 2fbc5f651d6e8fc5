/*
 * Thin wrappers over the context, its package manager and AppUtils. They read this app's name and
 * version code, check whether another package is installed, and send view or dial intents.
 */
package com.leo.afbaselibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.utils.AppUtils;

/** This app's version, other apps, and addresses handed to the system. */
public class AppVersionUtils {

    public static String getVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        try {
            // Flag 0 asks for no extra package data; only versionCode is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the running package cannot be found, this throws an unchecked exception instead
            // of returning a default code.
            throw new IllegalStateException(e);
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return AppUtils.isPackageInstalled(context, packageName);
    }

    /** True when an app took the address. */
    public static boolean openUri(Context context, String uri) {
        // NEW_TASK lets a non-activity context, such as the application, start the activity.
        return AppUtils.startActivitySafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens the dialer with the number filled in. */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed; if no dialer app
        // exists, startActivity throws.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
