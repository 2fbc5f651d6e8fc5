/*
 * Forwards a click on the submit view to the fragment's submit method, and the ButterKnife base
 * class drops rapid repeat clicks.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {
    final UserUpdateBaseInfoFragment_ViewBinding binding;
    final UserUpdateBaseInfoFragment fragment;

    SubmitClickListener(UserUpdateBaseInfoFragment_ViewBinding binding, UserUpdateBaseInfoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.submit();
    }
}
