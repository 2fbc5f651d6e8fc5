/*
 * Binds the event tab's three required views into the fragment's fields and clears them again on
 * unbind. Each lookup throws when its view is missing from the layout.
 */
package com.alretia.english.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.view.XNestedScrollView;
import com.sytarix.view.refresh.CHSwipeRefreshLayout;
import com.gallalio.commerce.R;

/**
 * Butter knife view binding for {@link TabFragmentEvent}
 */
public class TabFragmentEvent_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the binding as released.
     */
    private TabFragmentEvent target;

    public TabFragmentEvent_ViewBinding(TabFragmentEvent target, View source) {
        this.target = target;

        // Each lookup checks the view's type as well as its presence.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", CHSwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_event, "field 'mRecyclerView'", RecyclerView.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.xscroll_view, "field 'mNestedScrollView'", XNestedScrollView.class);
    }

    @Override
    public void unbind() {
        TabFragmentEvent target = this.target;
        // A second unbind call throws rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mNestedScrollView = null;
    }
}
