/*
 * Forwards a click to UserResetPasswordFragment.sendCode through ButterKnife's debouncing base
 * class, which drops a further click arriving before clicks are re-enabled, so a quick double tap
 * requests one code.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetSendCodeClickListener extends DebouncingOnClickListener {
    final UserResetPasswordFragment_ViewBinding binding;
    final UserResetPasswordFragment fragment;

    ResetSendCodeClickListener(UserResetPasswordFragment_ViewBinding userResetPasswordFragment_ViewBinding, UserResetPasswordFragment userResetPasswordFragment) {
        this.binding = userResetPasswordFragment_ViewBinding;
        this.fragment = userResetPasswordFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.sendCode();
    }
}
