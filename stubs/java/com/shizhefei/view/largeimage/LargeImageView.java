package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for LargeImageView (com.shizhefei:LargeImageView, not served by Maven Central): shows
 * the drawable it is given, whole, without tiling.
 */
public class LargeImageView extends ImageView {

    public LargeImageView(Context context) {
        super(context);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Drawable drawable) {
        setImageDrawable(drawable);
    }
}
