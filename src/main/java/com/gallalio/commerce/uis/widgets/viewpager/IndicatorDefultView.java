/*
 * A checkable text view used as a pager indicator dot. Unless isHasSelector is set, onDraw paints
 * a centred filled circle in one fixed colour when checked and another when unchecked. setChecked
 * invalidates only on a real state change.
 */
package com.gallalio.commerce.uis.widgets.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.Gravity;

/**
 * 描述：viewPager指示器
 */
public class IndicatorDefultView extends AppCompatCheckedTextView {

    public boolean isHasSelector = false;
    public Paint paint;
    public float width;
    public float height;
    public float radius;

    /**
     * Gray is only the starting paint colour; onDraw replaces it on every draw.
     */
    public IndicatorDefultView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isHasSelector) {
            return;
        }
        // Size is cached on the first draw after layout, so later size changes keep the old
        // circle.
        if (width == 0) {
            width = getWidth();
            height = getHeight();
            // For 20x10 the radius is 10/2 = 5. When width is not greater than height, it is
            // (width-4)/2, so 10x10 gives 3.
            radius = width > height ? height : width - 4;
            radius /= 2;
        }
        if (isChecked()) {
            paint.setColor(0xFF26BAFF);
            canvas.drawCircle(width / 2, height / 2, radius, paint);
        } else {
            paint.setColor(0xFFBDEAFF);
            canvas.drawCircle(width / 2, height / 2, radius, paint);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Checked before super.setChecked changes the state, so a redraw happens only when the dot
        // must switch colour.
        if (isChecked() != checked) {
            invalidate();
        }
        super.setChecked(checked);
    }

    public void setHasSelector(boolean hasSelector) {
        isHasSelector = hasSelector;
    }
}
