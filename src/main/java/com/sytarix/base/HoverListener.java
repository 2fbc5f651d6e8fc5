/*
 * Turns hover enter and exit on one list item into the adapter's focus and blur dispatch. On
 * enter, it first checks that the list is idle and that the pointer lies within the list's
 * horizontal bounds on screen.
 */
package com.sytarix.base;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class HoverListener implements View.OnHoverListener {

    final RecyclerItemAdapter adapter;
    final RecyclerView.ViewHolder holder;
    /**
     * The item position captured when the listener was created at bind time.
     */
    final int position;

    HoverListener(RecyclerItemAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_MOVE:
                break;
            case MotionEvent.ACTION_HOVER_ENTER:
                // Assumes the item view's direct parent is the RecyclerView.
                RecyclerView parent = (RecyclerView) holder.itemView.getParent();
                int[] location = new int[2];
                parent.getLocationOnScreen(location);
                int x = location[0];
                // Hover enters during a scroll are ignored, so items passing under the pointer are
                // not focused.
                if (parent.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    float startX = event.getRawX();
                    // For example, with the list at screen x = 100 and width 800, a raw x of 950
                    // is over 900, so the enter is consumed without focusing.
                    if (startX > parent.getWidth() + x || startX < x) {
                        return true;
                    }
                    v.requestFocusFromTouch();
                    v.requestFocus();
                    adapter.dispatchFocus(v, position);
                    Log.d("Rowan", "focusStatus:" + position);
                }
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                Log.d("Rowan", "normalStatus:" + position);
                adapter.dispatchBlur(v, position);
                break;
            default://do nothing
                return false;
        }
        // Returns false for handled events too, so the view's default hover handling still runs.
        return false;
    }
}
