/*
 * Forwards a click on the registration screen to UserRegisterFragment.userRegisterNotice through
 * ButterKnife's debouncing base class, which drops a further click arriving before clicks are
 * re-enabled, so rapid taps act once.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserRegisterNoticeClickListener extends DebouncingOnClickListener {
    final UserRegisterFragment_ViewBinding binding;
    final UserRegisterFragment fragment;

    UserRegisterNoticeClickListener(UserRegisterFragment_ViewBinding userRegisterFragment_ViewBinding, UserRegisterFragment userRegisterFragment) {
        this.binding = userRegisterFragment_ViewBinding;
        this.fragment = userRegisterFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.userRegisterNotice();
    }
}
