/*
 * Extends ImageSpan with a font-centred alignment value, 2, beside ImageSpan's bottom (0) and
 * baseline (1) modes. getSize reshapes the line's font metrics around the image, and draw shifts
 * the canvas so the drawable sits at the chosen position.
 */
package com.gallalio.commerce.uis.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CustomImageSpan extends ImageSpan {
    public static final int ALIGN_FONTCENTER=2;

    public CustomImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    public CustomImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CustomImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        Drawable b = getDrawable();

        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int transY = 0;
        // Bottom alignment is the starting point. It uses bounds.bottom as the image height, so
        // the drawable bounds are expected to start at 0.
        transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE)
        {
            transY -= fm.descent;
        }
        else if (mVerticalAlignment == ALIGN_FONTCENTER)
        {
            // The image's midpoint goes to the middle of the glyph box. For example, with y 100,
            // ascent -40, descent 10 and height 30, the result is (110+60)/2-15 = 70, so the image
            // spans 70 to 100 around 85.
            transY = (y + fm.descent+(y+fm.ascent))/2 - b.getBounds().bottom/2;
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end, Paint.FontMetricsInt fm){
        Rect d = getDrawable().getBounds();
        // For example, with a font 60 tall and an image 40 tall, img_half is 20 and the quarter is
        // 15. ascent becomes -35 and descent 5, so the line is exactly the image height.
        if (fm != null) {
            Paint.FontMetricsInt fm_p = paint.getFontMetricsInt();
            int font_all = fm_p.bottom - fm_p.top;
            int img_half = (d.bottom - d.top) / 2;
            //以文字高度的四分之一为偏移，使图片与文字垂直居中
            int font_quarter = font_all / 4;
            int offset = img_half - font_quarter;
            fm.top = fm.ascent = -(img_half + font_quarter);
            fm.bottom = offset;
            fm.descent = offset;
        }
        // The advance width is bounds.right, which with bounds starting at 0 is the image width.
        return d.right;
    }
}
