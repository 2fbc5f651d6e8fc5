/*
 * Forwards a click to EventDetailFragment.onClickRefresh through ButterKnife's debouncing base
 * class, which drops a further click arriving before clicks are re-enabled, so a quick double tap
 * refreshes once.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EventRefreshClickListener extends DebouncingOnClickListener {
    final EventDetailFragment_ViewBinding binding;
    final EventDetailFragment fragment;

    EventRefreshClickListener(EventDetailFragment_ViewBinding eventDetailFragment_ViewBinding, EventDetailFragment eventDetailFragment) {
        this.binding = eventDetailFragment_ViewBinding;
        this.fragment = eventDetailFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickRefresh();
    }
}
