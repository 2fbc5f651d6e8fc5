package me.panpf.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import me.panpf.sketch.zoom.ImageZoomer;

/**
 * Stand-in for Sketch's SketchImageView (me.panpf:sketch, not served by Maven Central). It
 * downloads the image it is given and shows it; while it downloads it shows the progress mask when
 * that is on, and an image that cannot be had leaves the view empty. With zoom on it has a zoomer.
 */
public class SketchImageView extends ImageView {
    private boolean showDownloadProgress;
    private int maskColor = 0x22000000;
    private boolean downloading;
    private ImageZoomer zoomer;

    public SketchImageView(Context context) {
        super(context);
    }

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowDownloadProgressEnabled(boolean enabled) {
        showDownloadProgress = enabled;
    }

    public void setShowDownloadProgressEnabled(boolean enabled, int maskColor) {
        showDownloadProgress = enabled;
        this.maskColor = maskColor;
    }

    public void setZoomEnabled(boolean enabled) {
        zoomer = enabled ? new ImageZoomer(this) : null;
    }

    public ImageZoomer getZoomer() {
        return zoomer;
    }

    public void displayImage(final String uri) {
        downloading = true;
        invalidate();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } catch (Exception e) {
                    // unreachable or not an image: the view stays empty
                }
                final Bitmap shown = bitmap;
                post(new Runnable() {
                    @Override
                    public void run() {
                        downloading = false;
                        if (shown != null) {
                            setImageBitmap(shown);
                        } else {
                            invalidate();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (downloading && showDownloadProgress) {
            canvas.drawColor(maskColor);
        }
    }
}
