/*
 * Adapts the image loader's listener interface to ImageHelper.ImageLoadCallback. Failures and
 * loaded bitmap sizes are logged, and only a completed load notifies the callback, which may be
 * null.
 */
package app.utils;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.log.Logger;

final class CallbackImageLoadingListener implements ImageLoadingListener {

    final ImageHelper.ImageLoadCallback callback;

    CallbackImageLoadingListener(ImageHelper.ImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        Logger.error("Load image failed!");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        Logger.error("Image size: %d * %d", loadedImage.getWidth(), loadedImage.getHeight());

        // Failed or cancelled loads never reach the callback, so the caller gets no signal in
        // those cases.
        if (null != callback) {
            callback.onImageLoaded();
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

}
