/*
 * Caps the height offered in onMeasure at mMaxHeight, so the layout wraps its children up to that
 * bound.
 */
package com.gallalio.commerce.uis.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout no taller than its maximum height in px; 0 means no limit. */
public class MaxHeightLinearLayout extends LinearLayout {
    public int mMaxHeight;

    public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every mode becomes AT_MOST. With mMaxHeight 600, an exact 800 becomes at most 600, an
        // at-most 400 stays 400, and an unspecified height becomes at most 600.
        if (mMaxHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? mMaxHeight : Math.min(size, mMaxHeight), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
