/*
 * Built through Builder. The constructor replaces the container's children with count dots sized
 * from dp values and checks the dot for the pager's current page. It then listens for page changes
 * to move the check. The dots and count are fixed at build time.
 */
package com.gallalio.commerce.uis.widgets.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import shared.base.core.util.DensityUtils;

/** One dot per page in a container; the dot of the pager's page (wrapped to the count) is checked. */
public class ViewPagerIndicator {

    public final LinearLayout container;
    public final int count;

    ViewPagerIndicator(Builder b) {
        container = b.container;
        count = b.count;
        // Clearing first means a rebuild on the same container does not add a second row of dots.
        container.removeAllViews();
        for (int i = 0; i < count; i++) {
            IndicatorDefultView dot = new IndicatorDefultView(b.context);
            dot.isHasSelector = true;
            dot.setBackgroundResource(b.selector);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(b.width), DensityUtils.dpToPx(b.height));
            // Each side gets half the margin, so neighbours sit a full margin apart: 8 dp gives 4
            // dp per side and 8 dp between dots.
            params.leftMargin = params.rightMargin = DensityUtils.dpToPx(b.margin) / 2;
            container.addView(dot, params);
        }
        select(b.pager.getCurrentItem());
        b.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void select(int position) {
        // Positions wrap by count: with 3 dots, page 7 checks dot 1, the second. With count 0
        // there are no children, so the loop never divides.
        for (int i = 0; i < container.getChildCount(); i++) {
            ((IndicatorDefultView) container.getChildAt(i)).setChecked(i == position % count);
        }
    }

    public static class Builder {
        final Context context;
        final ViewPager pager;
        final LinearLayout container;
        final int count;
        /**
         * Values the setters do not set stay 0.
         */
        float height, width, margin;
        int selector;

        public Builder(Context context, ViewPager pager, LinearLayout container, int count) {
            this.context = context;
            this.pager = pager;
            this.container = container;
            this.count = count;
        }

        public Builder setDotHeightByDp(float height) {
            this.height = height;
            return this;
        }

        public Builder setDotWidthByDp(float width) {
            this.width = width;
            return this;
        }

        public Builder setMarginByDp(float margin) {
            this.margin = margin;
            return this;
        }

        public Builder setSelectorDrawable(int selector) {
            this.selector = selector;
            return this;
        }

        public ViewPagerIndicator build() {
            return new ViewPagerIndicator(this);
        }
    }
}
