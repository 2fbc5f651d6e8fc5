/*
 * Wraps Glide requests for the app's image views and listeners. An address can be passed through
 * resolveUrl, which turns a server key into a full address using the application context, so it
 * works whatever context the caller holds. Every view request for an address, file or video shows
 * the loading placeholder until the image arrives; the resource overload has none. Requests are
 * tied to the given context through GlideApp.with, so they stop when that screen goes away.
 */
package common.media.image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gallalio.commerce.R;
import com.gallalio.commerce.application.App;
import com.leo.afbaselibrary.utils.glide.GlideApp;
import com.leo.afbaselibrary.utils.glide.GlideRequest;

import common.base.core.util.ImageRequestFactory;
import shared.base.core.util.DensityUtils;

/** Shows server images in image views through Glide; a missing image shows the placeholder. */
public class ImageLoader {

    public static String resolveUrl(String url) {
        // Empty keys and full http(s) addresses pass through unchanged.
        return ImageRequestFactory.getInstance().resolveUrl(App.getContext(), url);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        // Always resolves, so a key such as "images/a.png" becomes a server address.
        GlideApp.with(context).load(resolveUrl(url)).placeholder(R.drawable.ic_default_loading).into(view);
    }

    /** An image of the app's own resources. */
    public static void loadImage(Context context, int resId, ImageView view) {
        GlideApp.with(context).load(resId).into(view);
    }

    /** resolve: the url is a key to resolve against the server. */
    public static void loadImage(Context context, String url, boolean resolve, ImageView view) {
        GlideApp.with(context).load(resolve ? resolveUrl(url) : url).placeholder(R.drawable.ic_default_loading).into(view);
    }

    /** resolve: the url is a key to resolve against the server; radius is in dp. */
    public static void loadRoundImage(Context context, String url, boolean resolve, ImageView view, int radius) {
        // RoundedCorners takes pixels, so the dp radius is converted first.
        GlideApp.with(context).load(resolve ? resolveUrl(url) : url).placeholder(R.drawable.ic_default_loading)
                .transform(new RoundedCorners(DensityUtils.dpToPx(radius))).into(view);
    }

    public static void loadImageFile(Context context, File file, boolean centerCrop, ImageView view) {
        if (centerCrop) {
            GlideApp.with(context).load(file).centerCrop().placeholder(R.drawable.ic_default_loading).into(view);
        } else {
            GlideApp.with(context).load(file).placeholder(R.drawable.ic_default_loading).into(view);
        }
    }

    /** The first frame of a video on the server. */
    public static void loadVideoCover(Context context, String url, boolean resolve, boolean centerCrop, ImageView view) {
        // A frame time of 0 microseconds asks Glide's video decoder for the first frame.
        loadVideoFrame(context, resolve ? resolveUrl(url) : url, 0, centerCrop, view);
    }

    /** The frame of a local video at frameMicros. */
    public static void loadVideoFrame(Context context, Object video, long frameMicros, boolean centerCrop, ImageView view) {
        // centerCrop fills the view and cuts off the overflow; without it Glide follows the view's
        // own scale type.
        if (centerCrop) {
            GlideApp.with(context).load(video).frame(frameMicros).centerCrop().placeholder(R.drawable.ic_default_loading).into(view);
        } else {
            GlideApp.with(context).load(video).frame(frameMicros).placeholder(R.drawable.ic_default_loading).into(view);
        }
    }

    /** resolve: as in loadRoundImage; videoFrame: the url is a video, shown by its first frame. */
    public static void load(Context context, String url, boolean resolve, boolean videoFrame, ImageView view) {
        // With frame(0) Glide decodes the source as a video and shows a still; otherwise it is
        // loaded as an image.
        GlideRequest<android.graphics.drawable.Drawable> request = GlideApp.with(context).load(resolve ? resolveUrl(url) : url);
        (videoFrame ? request.frame(0) : request).placeholder(R.drawable.ic_default_loading).into(view);
    }

    /** An image loaded for code rather than a view; called on the main thread. */
    public interface LoadListener {
        void onSuccess(Drawable drawable, int imageWidth, int imageHeight);

        void onError(Exception e);
    }

    /** resolve: as in loadRoundImage. */
    public static void load(Context context, final String url, boolean resolve, final LoadListener listener) {
        // Without a view there is no placeholder, and the target loads at the original size, so
        // the listener gets the drawable's intrinsic width and height.
        GlideApp.with(context).load(resolve ? resolveUrl(url) : url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                listener.onSuccess(resource, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Glide gives no cause here, so the failure is wrapped in an IOException naming
                // the url as it was passed, before resolving.
                listener.onError(new IOException("cannot load " + url));
            }
        });
    }
}
