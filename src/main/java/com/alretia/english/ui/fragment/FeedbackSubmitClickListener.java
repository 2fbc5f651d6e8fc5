/*
 * Forwards a tap to FeedbackFragment.submitFeedback through the debouncing base class, which
 * ignores taps until its reset posted to the main thread has run.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackSubmitClickListener extends DebouncingOnClickListener {
    final FeedbackFragment_ViewBinding binding;
    final FeedbackFragment fragment;

    FeedbackSubmitClickListener(FeedbackFragment_ViewBinding viewBinding, FeedbackFragment feedbackFragment) {
        binding=viewBinding;
        fragment=feedbackFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.submitFeedback();
    }
}
