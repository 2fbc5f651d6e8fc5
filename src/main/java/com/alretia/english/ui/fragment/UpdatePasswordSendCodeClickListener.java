/*
 * Keeps the password fragment and its view binding, both final and set at construction. Each
 * accepted tap triggers the fragment's sendCode; the tapped View is not read.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the password screen. It forwards to UserUpdatePasswordFragment.sendCode.
 */
class UpdatePasswordSendCodeClickListener extends DebouncingOnClickListener {
    final UserUpdatePasswordFragment_ViewBinding binding;
    final UserUpdatePasswordFragment fragment;

    UpdatePasswordSendCodeClickListener(UserUpdatePasswordFragment_ViewBinding viewBinding, UserUpdatePasswordFragment passwordFragment) {
        binding=viewBinding;
        fragment=passwordFragment;
    }

    @Override
    public void doClick(View view) {
        // The base class drops repeat taps that come too quickly, so a fast double tap starts only
        // one send.
        fragment.sendCode();
    }
}
