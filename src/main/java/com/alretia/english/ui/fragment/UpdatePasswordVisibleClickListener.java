/*
 * Holds the password fragment and its view binding from the constructor. Each tap that passes the
 * debouncing base class toggles the fragment's password visibility, whatever View was tapped.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the password screen. It forwards to
 * UserUpdatePasswordFragment.passwordVisible.
 */
class UpdatePasswordVisibleClickListener extends DebouncingOnClickListener {
    final UserUpdatePasswordFragment_ViewBinding binding;
    final UserUpdatePasswordFragment fragment;

    UpdatePasswordVisibleClickListener(UserUpdatePasswordFragment_ViewBinding viewBinding, UserUpdatePasswordFragment passwordFragment) {
        binding=viewBinding;
        fragment=passwordFragment;
    }

    @Override
    public void doClick(View view) {
        // The visibility state is kept by the fragment, so this listener stays stateless across
        // taps.
        fragment.passwordVisible();
    }
}
