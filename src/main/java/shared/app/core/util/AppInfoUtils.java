/*
 * Builds a one-line app label from the running package name and its version name, joined by a
 * single space.
 */
package shared.app.core.util;

import com.gallalio.commerce.application.App;
import com.leo.afbaselibrary.utils.AppVersionUtils;

public class AppInfoUtils {

    /** The app's package and version name, e.g. "com.gallalio.commerce 1.0". */
    public static String getAppInfo() {
        return App.getContext().getPackageName() + " " + AppVersionUtils.getVersionName(App.getContext());
    }
}
