/*
 * Launches the multi-select image picker with no camera entry; the result comes back to the
 * activity under requestCode.
 */
package shared.app.core.util;

import android.app.Activity;

import me.nereo.multi_image_selector.MultiImageSelector;

/** Opens the picker for up to maxCount images or videos; the paths come back as "select_result". */
public class PhotoPickerUtils {

    public static void pick(Activity activity, int requestCode, int maxCount) {
        MultiImageSelector.create().showCamera(false).count(maxCount).multi().start(activity, requestCode);
    }
}
