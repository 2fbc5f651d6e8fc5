/*
 * Without colorResId the line is transparent, because color stays 0; the library instead falls
 * back to the theme's list divider. The height is 1 pixel unless sizeResId sets it.
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for RecyclerView-FlexibleDivider's horizontal divider (not served by any registry):
 * a line of the given colour and height, inset by the margins, under every item but the last.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size, left, right;

    HorizontalDividerItemDecoration(Builder b) {
        paint.setColor(b.color);
        size = b.size;
        left = b.left;
        right = b.right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                c.drawRect(parent.getPaddingLeft() + left, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - right, child.getBottom() + size, paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        int color;
        int size = 1, left, right;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder colorResId(int colorId) {
            color = ContextCompat.getColor(context, colorId);
            return this;
        }

        public Builder sizeResId(int sizeId) {
            size = context.getResources().getDimensionPixelSize(sizeId);
            return this;
        }

        public Builder margin(int left, int right) {
            this.left = left;
            this.right = right;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
