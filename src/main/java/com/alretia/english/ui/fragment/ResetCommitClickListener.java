/*
 * Forwards a click to UserResetPasswordFragment.doCommit through ButterKnife's debouncing base
 * class, which drops a further click arriving before clicks are re-enabled, so rapid taps submit
 * the reset once.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetCommitClickListener extends DebouncingOnClickListener {
    final UserResetPasswordFragment_ViewBinding binding;
    final UserResetPasswordFragment fragment;

    ResetCommitClickListener(UserResetPasswordFragment_ViewBinding userResetPasswordFragment_ViewBinding, UserResetPasswordFragment userResetPasswordFragment) {
        this.binding = userResetPasswordFragment_ViewBinding;
        this.fragment = userResetPasswordFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.doCommit();
    }
}
