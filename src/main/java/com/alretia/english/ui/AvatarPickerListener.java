/*
 * A dialog click handler that closes the dialog and then asks the system gallery for an image. The
 * picked image comes back to MainActivity's onActivityResult with request code 1.
 */
package com.alretia.english.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * The one choice of the avatar dialog, "from gallery", opens the image picker (request 1).
 */
class AvatarPickerListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    AvatarPickerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 1);
    }
}
