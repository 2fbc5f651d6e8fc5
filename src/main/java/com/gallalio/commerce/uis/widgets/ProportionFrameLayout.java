package com.gallalio.commerce.uis.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout whose height follows its width: height = width / proportion; 0 means free. */
public class ProportionFrameLayout extends FrameLayout {
    public float proportion;

    public ProportionFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProporty(float proportion) {
        this.proportion = proportion;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (proportion > 0) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / proportion);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
