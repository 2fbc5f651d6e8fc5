/*
 * Holds static flags and values the English screens read at run time. The download URL is derived
 * from the same api_base_url resource that the API client uses.
 */
package com.alretia.english.app;

import com.sytarix.app.BaseAppApplication;
import com.gallalio.commerce.R;

/**
 * Build and run-time switches of the English half.
 */
public class AppConfig {
    /** True while MainActivity exists. */
    public static boolean mainActivityAlive = false;
    /** Admin builds log in by user name and may delete comments. */
    public static boolean adminVersion = false;
    /** Must equal the FileProvider authority in the manifest. */
    public static String fileProviderAuthority = "com.gallalio.commerce.fileprovider";

    /** Web page to download the app from, on the configured server. */
    public static String getDownloadUrl() {
        // Plain concatenation, so the resource must end with a slash for the result to be a path
        // under it.
        return BaseAppApplication.getInstance().getString(R.string.api_base_url) + "download";
    }
}
