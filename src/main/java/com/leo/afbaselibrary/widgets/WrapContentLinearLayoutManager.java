/*
 * Wraps the layout pass of a LinearLayoutManager built with the default vertical orientation. An
 * index exception from that pass is printed instead of reaching the RecyclerView.
 */
package com.leo.afbaselibrary.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager that survives a list changed without a notify in between: the
 * inconsistency RecyclerView detects during layout is dropped instead of crashing.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The failed pass is only printed, so the list can show stale rows until the next
            // layout.
            e.printStackTrace();
        }
    }
}
