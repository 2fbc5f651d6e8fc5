/*
 * Keeps the view binding and the fragment, both set in the constructor. On each tap the debouncing
 * base lets through, it triggers the fragment's code send, whatever View was tapped.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the bind/register screen. It forwards to UserBindRegisterFragment.sendCode.
 */
class BindSendCodeClickListener extends DebouncingOnClickListener {
    final UserBindRegisterFragment_ViewBinding binding;
    final UserBindRegisterFragment fragment;

    BindSendCodeClickListener(UserBindRegisterFragment_ViewBinding viewBinding, UserBindRegisterFragment userBindRegisterFragment) {
        binding=viewBinding;
        fragment=userBindRegisterFragment;
    }

    @Override
    public void doClick(View view) {
        // Several fast taps lead to one call, so one debounced tap sends one request from here.
        fragment.sendCode();
    }
}
