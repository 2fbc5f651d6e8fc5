/*
 * Holds the register fragment and its view binding, both assigned once in the constructor. The
 * View passed to doClick is never read, so any view bound to this listener toggles the same
 * password field state.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the password visibility toggle, forwarded to
 * UserRegisterFragment.passwordVisible, so one quick double tap toggles once.
 */
class RegisterPasswordVisibleClickListener extends DebouncingOnClickListener {
    final UserRegisterFragment_ViewBinding binding;
    final UserRegisterFragment fragment;

    RegisterPasswordVisibleClickListener(UserRegisterFragment_ViewBinding userRegisterFragment_ViewBinding, UserRegisterFragment userRegisterFragment) {
        this.binding = userRegisterFragment_ViewBinding;
        this.fragment = userRegisterFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.passwordVisible();
    }
}
