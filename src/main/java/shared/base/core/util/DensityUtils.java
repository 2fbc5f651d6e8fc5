/*
 * Converts dp to pixels using the system display density, and reads the screen size in pixels from
 * a context's resources.
 */
package shared.base.core.util;

import android.content.Context;
import android.content.res.Resources;

/** Screen sizes and dp conversion. */
public class DensityUtils {

    public static int dpToPx(float dp) {
        // The result is rounded, so 10 dp at density 2.75 is 27.5 and becomes 28 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
