/*
 * Holds the event detail fragment and its view binding from the constructor. Every tap that
 * survives the base class's debouncing posts the comment once; the View is ignored.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that calls sendComment on the fragment. Rapid repeat clicks are dropped.
 */
class SendCommentClickListener extends DebouncingOnClickListener {
    final EventDetailFragment_ViewBinding binding;
    final EventDetailFragment fragment;

    SendCommentClickListener(EventDetailFragment_ViewBinding binding, EventDetailFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Whatever the fragment's sendComment reads, such as the typed text, is read at click time
        // and not stored here.
        fragment.sendComment();
    }
}
