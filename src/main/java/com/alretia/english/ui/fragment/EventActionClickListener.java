/*
 * Forwards a click to EventDetailFragment.doEventAction through ButterKnife's debouncing base
 * class, which drops a further click arriving before clicks are re-enabled, so a quick double tap
 * starts the action once.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EventActionClickListener extends DebouncingOnClickListener {
    final EventDetailFragment_ViewBinding binding;
    final EventDetailFragment fragment;

    EventActionClickListener(EventDetailFragment_ViewBinding eventDetailFragment_ViewBinding, EventDetailFragment eventDetailFragment) {
        this.binding = eventDetailFragment_ViewBinding;
        this.fragment = eventDetailFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.doEventAction();
    }
}
