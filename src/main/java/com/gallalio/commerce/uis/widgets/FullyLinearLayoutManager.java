/*
 * Refuses vertical scrolling, so the RecyclerView never scrolls its own rows and vertical drags go
 * to the scrolling page that contains it.
 */
package com.gallalio.commerce.uis.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** A vertical list that lays out all its rows at once, for a list inside a scrolling page. */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
