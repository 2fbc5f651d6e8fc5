/*
 * Passes a click, with the clicked view, to EventDetailFragment.doubleClickTitle through
 * ButterKnife's debouncing base class, which drops a further click arriving before clicks are
 * re-enabled, so rapid taps reach the fragment once.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DoubleClickTitleListener extends DebouncingOnClickListener {
    final EventDetailFragment_ViewBinding binding;
    final EventDetailFragment fragment;

    DoubleClickTitleListener(EventDetailFragment_ViewBinding eventDetailFragment_ViewBinding, EventDetailFragment eventDetailFragment) {
        this.binding = eventDetailFragment_ViewBinding;
        this.fragment = eventDetailFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.doubleClickTitle(view);
    }
}
