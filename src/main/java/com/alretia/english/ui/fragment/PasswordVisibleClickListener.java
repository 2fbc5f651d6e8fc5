/*
 * Forwards a click to UserLoginFragment.passwordVisible, with rapid repeat clicks filtered by the
 * ButterKnife DebouncingOnClickListener base before doClick runs.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PasswordVisibleClickListener extends DebouncingOnClickListener {
    final UserLoginFragment_ViewBinding binding;
    final UserLoginFragment fragment;
    PasswordVisibleClickListener(UserLoginFragment_ViewBinding binding, UserLoginFragment fragment){
        this.binding=binding;
        this.fragment=fragment;
    }
    @Override
    public void doClick(View view) {
        // The clicked view is not passed on, so the fragment acts on its own fields.
        fragment.passwordVisible();
    }
}
