/*
 * An image-loader listener that only writes to the log. It logs a message when loading fails and
 * the decoded bitmap's width and height when loading completes. Start and cancel events are
 * ignored.
 */
package app.utils;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.log.Logger;

final class LoggingImageLoadingListener implements ImageLoadingListener {

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        Logger.error("Load image failed!");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        // Logs the decoded bitmap's dimensions, which for ImageHelper's no-scale preset are the
        // image's full size.
        Logger.error("Image size: %d * %d", loadedImage.getWidth(), loadedImage.getHeight());
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

}
