package me.panpf.sketch.zoom;

import android.graphics.Matrix;
import android.widget.ImageView;

/** Stand-in for Sketch's zoomer (see SketchImageView): scales the view's image about a point. */
public class ImageZoomer {
    private final ImageView view;

    public ImageZoomer(ImageView view) {
        this.view = view;
    }

    public boolean zoom(float scale, float focalX, float focalY, boolean animate) {
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale, focalX, focalY);
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setImageMatrix(matrix);
        return true;
    }
}
