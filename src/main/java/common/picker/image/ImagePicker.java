/*
 * Starts ImagePickerActivity for a result, carrying the crop settings as intent extras; the
 * caller's onActivityResult receives the chosen path under requestCode.
 */
package common.picker.image;

import android.app.Activity;
import android.content.Intent;

/** Picks one image for the caller; its path comes back as the String extra "image_Path". */
public class ImagePicker {
    public final Activity activity;
    public final int requestCode;

    public ImagePicker(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static ImagePicker with(Activity activity, int requestCode) {
        return new ImagePicker(activity, requestCode);
    }

    /** With crop, the image comes back cut to aspectX:aspectY and scaled to outWidth x outHeight. */
    public void start(boolean crop, int outWidth, int outHeight, int aspectX, int aspectY) {
        // These extra names must match the ones ImagePickerActivity reads: crop, outWidth,
        // outHeight, aspectX and aspectY.
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class).putExtra("crop", crop)
                .putExtra("outWidth", outWidth).putExtra("outHeight", outHeight)
                .putExtra("aspectX", aspectX).putExtra("aspectY", aspectY), requestCode);
    }
}
