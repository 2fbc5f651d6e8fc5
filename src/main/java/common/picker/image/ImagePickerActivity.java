/*
 * Acts as an invisible go-between: it opens the multi-image selector for a single image with no
 * camera, and when that returns it crops the image if asked and finishes with the path. The crop
 * settings come from the intent ImagePicker built. Cancelling, or getting no path back, finishes
 * without setting a result, so the caller sees RESULT_CANCELED.
 */
package common.picker.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** Opens the image selector for one image and hands its path, cropped if asked, back as "image_Path". */
public class ImagePickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, so an activity recreated after a rotation does not open a second
        // selector.
        if (savedInstanceState == null) {
            MultiImageSelector.create().showCamera(false).count(1).start(this, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
        if (resultCode == RESULT_OK && paths != null && !paths.isEmpty()) {
            setResult(RESULT_OK, new Intent().putExtra("image_Path", crop(paths.get(0))));
        }
        finish();
    }

    /**
     * When asked to crop: the middle of the image at aspectX:aspectY, scaled to outWidth x
     * outHeight and saved in the cache folder. Otherwise, or when it can't be read, the path as it is.
     */
    private String crop(String path) {
        Intent asked = getIntent();
        Bitmap source = asked.getBooleanExtra("crop", false) ? BitmapFactory.decodeFile(path) : null;
        if (source == null) {
            return path;
        }
        int aspectX = asked.getIntExtra("aspectX", 1), aspectY = asked.getIntExtra("aspectY", 1);
        // The widest aspectX:aspectY window that fits: a 1000x800 image at 1:1 gives min(1000, 800
        // * 1 / 1) = 800, so an 800x800 square.
        int width = Math.min(source.getWidth(), source.getHeight() * aspectX / aspectY);
        int height = width * aspectY / aspectX;
        // The offsets centre the window: for that 800x800 cut of 1000x800 it starts at (100, 0).
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        Bitmap out = Bitmap.createScaledBitmap(cut, asked.getIntExtra("outWidth", width), asked.getIntExtra("outHeight", height), true);
        // Always the same file name, so each crop overwrites the one before.
        File file = new File(getCacheDir(), "crop.jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return file.getPath();
        } catch (IOException e) {
            return path;
        }
    }
}
