/*
 * A debounced click listener on the bind/register screen. It keeps the view binding and the
 * fragment from its constructor, and on each accepted tap calls the fragment's passwordVisible,
 * ignoring the View.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindPasswordVisibleClickListener extends DebouncingOnClickListener {
    final UserBindRegisterFragment_ViewBinding viewBinding;
    final UserBindRegisterFragment fragment;

    BindPasswordVisibleClickListener(UserBindRegisterFragment_ViewBinding viewBinding, UserBindRegisterFragment fragment) {
        this.viewBinding = viewBinding;
        this.fragment = fragment;
    }

    public void doClick(View view) {
        fragment.passwordVisible();
    }
}
