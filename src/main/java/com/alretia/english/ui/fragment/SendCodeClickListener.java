/*
 * Forwards a click to UserRegisterFragment.sendCode through ButterKnife's debouncing base class,
 * which drops a further click arriving before clicks are re-enabled, so a quick double tap
 * requests one code.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendCodeClickListener extends DebouncingOnClickListener {
    final UserRegisterFragment_ViewBinding binding;
    final UserRegisterFragment fragment;

    SendCodeClickListener(UserRegisterFragment_ViewBinding userRegisterFragment_ViewBinding, UserRegisterFragment userRegisterFragment) {
        this.binding = userRegisterFragment_ViewBinding;
        this.fragment = userRegisterFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.sendCode();
    }
}
