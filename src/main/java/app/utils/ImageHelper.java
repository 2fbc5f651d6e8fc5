/*
 * Wraps the shared ImageLoader singleton with four preset sets of display options and picks one
 * preset per call. The default, no-scale and avatar presets cache in memory and on disk, while the
 * launcher preset caches nowhere. Every preset resets the view before loading, honours EXIF
 * orientation, and shows a placeholder while loading, on failure and for an empty URI. As the
 * library requires, the loader singleton must be initialised with a configuration before any
 * display call.
 */
package app.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.gallalio.commerce.R;

public class ImageHelper {

    /**
     * resetViewBeforeLoading clears a reused view, so it does not keep showing an older image
     * while the new one loads.
     */
    private static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .showImageOnFail(R.drawable.ic_default_loading)
            .showImageForEmptyUri(R.drawable.ic_default_loading)
            .showImageOnLoading(R.drawable.ic_default_loading)
            .build();

    /**
     * Same as defaultOptions except for ImageScaleType.NONE, which decodes the image at its full
     * size instead of scaling it to the view.
     */
    private static DisplayImageOptions noScaleOptions = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.NONE)
            .showImageOnFail(R.drawable.ic_default_loading)
            .showImageForEmptyUri(R.drawable.ic_default_loading)
            .showImageOnLoading(R.drawable.ic_default_loading)
            .build();

    /**
     * Differs from defaultOptions only in using the default head icon as its placeholder.
     */
    private static DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .showImageOnFail(R.drawable.icon_default_head)
            .showImageForEmptyUri(R.drawable.icon_default_head)
            .showImageOnLoading(R.drawable.icon_default_head)
            .build();

    /**
     * Caches nothing, so each display fetches and decodes the image again. The launcher icon is
     * the placeholder.
     */
    private static DisplayImageOptions launcherOptions = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .cacheInMemory(false)
            .cacheOnDisk(false)
            .considerExifParams(true)
            .showImageOnFail(R.mipmap.ic_launcher)
            .showImageForEmptyUri(R.mipmap.ic_launcher)
            .showImageOnLoading(R.mipmap.ic_launcher)
            .build();


    public static void displayAvatar(String url, ImageView v) {
        ImageLoader.getInstance().displayImage(url, v, avatarOptions);
    }

    public static void displayWithCallback(String url, ImageView v, ImageLoadCallback callback) {
        // A new listener is created per call and carries the caller's callback for this one load
        // only.
        ImageLoader.getInstance().displayImage(url, v, defaultOptions, new CallbackImageLoadingListener(callback));
    }

    public static void displayDefault(String url, ImageView v) {
        ImageLoader.getInstance().displayImage(url, v, defaultOptions);
    }

    public static void displayNoScale(String url, ImageView v) {
        // The attached listener only logs the outcome. No caller code is notified.
        ImageLoader.getInstance().displayImage(url, v, noScaleOptions, new LoggingImageLoadingListener());
    }

    /**
     * Notified only when a displayWithCallback load completes, never on failure or cancellation.
     */
    public interface ImageLoadCallback {
        void onImageLoaded();
    }
}
