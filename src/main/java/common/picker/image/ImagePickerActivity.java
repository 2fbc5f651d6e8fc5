package common.picker.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** Opens the image selector for one image and hands its path back as "image_Path". */
public class ImagePickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            MultiImageSelector.create().showCamera(false).count(1).start(this, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
        if (resultCode == RESULT_OK && paths != null && !paths.isEmpty()) {
            setResult(RESULT_OK, new Intent().putExtra("image_Path", paths.get(0)));
        }
        finish();
    }
}
