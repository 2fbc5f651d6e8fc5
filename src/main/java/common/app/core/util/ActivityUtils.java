/*
 * Each helper changes the activity's window: the translucent or full-screen flags, the light
 * status bar bit, or top padding equal to the status bar height when the window draws under the
 * bar.
 */
package common.app.core.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/** Status bar helpers for activities. */
public class ActivityUtils {

    public static void setTranslucentStatus(Activity activity, boolean on) {
        if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Hides the status bar; called before the content view is set. */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Dark status bar icons when dark is true, light ones otherwise. */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // The light status bar bit asks for dark icons; all other system UI bits are kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Moves the view's content below the status bar when the window draws under it. */
    public static void adjustStatusBar(Activity activity, View view) {
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            // Adds to the existing padding, so each call moves the content down again.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public static int getStatusBarHeight(Context context) {
        // The height is looked up by name in the platform resources; the result is 0 when the
        // system defines no such value.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
