/*
 * Builds paths inside the app's private data folder, found through the application context.
 */
package core.app.common.utils;

import com.gallalio.commerce.application.App;

import java.io.File;

public class PathUtils {

    /** The folder where WebView keeps its data. */
    public static String getWebViewDir() {
        return new File(App.getContext().getApplicationInfo().dataDir, "app_webview").getPath();
    }
}
