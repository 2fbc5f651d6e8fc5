/*
 * Wraps a LinearLayoutManager with a PagerSnapHelper so flings stop on one item. It tells an
 * OnViewPagerListener about the first item attached and the item snapped to once scrolling stops.
 * It also reports each item detached, with the direction of the last scroll taken from drift,
 * which every scroll call sets.
 */
package com.gallalio.commerce.uis.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A list that moves one full page at a time and tells its listener which page came and went. */
public class PagerLayoutManager extends LinearLayoutManager {

    public interface OnViewPagerListener {
        void onInitComplete(View itemView);

        void onPageSelected(int position, boolean isBottom, View itemView);

        void onPageRelease(boolean isNext, int position, View itemView);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    /**
     * Last scroll delta in px; a positive value means moving toward later positions.
     */
    private int drift;

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Attaching here binds the snap helper to the RecyclerView this manager is set on, which
        // the constructor does not yet know.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Fires only when the attached child is the only one, as for the first page shown.
                if (listener != null && getChildCount() == 1) {
                    listener.onInitComplete(view);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (listener != null) {
                    // A release during a forward scroll, with drift 0 or more, reports isNext
                    // true.
                    listener.onPageRelease(drift >= 0, getPosition(view), view);
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            View view = snapHelper.findSnapView(this);
            if (view != null) {
                int position = getPosition(view);
                // isBottom is true for the last item: with 5 items, position 4.
                listener.onPageSelected(position, position == getItemCount() - 1, view);
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
