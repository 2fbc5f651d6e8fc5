/*
 * Forwards a click to UserResetPasswordFragment.passwordVisible through ButterKnife's debouncing
 * base class, which drops a further click arriving before clicks are re-enabled, so a quick double
 * tap toggles only once.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetPasswordVisibleClickListener extends DebouncingOnClickListener {
    final UserResetPasswordFragment_ViewBinding binding;
    final UserResetPasswordFragment fragment;

    ResetPasswordVisibleClickListener(UserResetPasswordFragment_ViewBinding userResetPasswordFragment_ViewBinding, UserResetPasswordFragment userResetPasswordFragment) {
        this.binding = userResetPasswordFragment_ViewBinding;
        this.fragment = userResetPasswordFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.passwordVisible();
    }
}
