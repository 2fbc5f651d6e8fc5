/*
 * Refuses vertical scrolling, so the RecyclerView using it never scrolls by itself and vertical
 * drags are left to the scrolling parent page.
 */
package com.gallalio.commerce.uis.widgets;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/** A grid that lays out all its rows at once, for a list inside a scrolling page. */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
