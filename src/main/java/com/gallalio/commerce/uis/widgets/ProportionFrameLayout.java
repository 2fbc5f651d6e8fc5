/*
 * Whenever proportion is above 0, onMeasure replaces the height spec with an exact one computed
 * from the measured width.
 */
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

    /** Height = width * 9 / (width of the 16:9 standard in the same unit), e.g. 16 keeps 16:9. */
    public void setStandardConvertWidth(int standardWidth) {
        // 9f forces float division; integer division would turn 16 / 9 into 1.
        setProporty(standardWidth / 9f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (proportion > 0) {
            // The division truncates: width 1080 with proportion 16/9, about 1.778, gives 607.5,
            // so 607 px. A zero or negative proportion leaves the parent's spec as it is.
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / proportion);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
