/*
 * Holds the fast-login fragment and its view binding, set once in the constructor. Each accepted
 * tap switches that fragment to its user-name login path; the View argument is not used.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the "log in by user name" link, forwarded to
 * UserFastLoginFragment.loginByUserName.
 */
class LoginByUserNameClickListener extends DebouncingOnClickListener {
    final UserFastLoginFragment_ViewBinding binding;
    final UserFastLoginFragment fragment;

    LoginByUserNameClickListener(UserFastLoginFragment_ViewBinding binding, UserFastLoginFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Only clicks that pass the base class's debouncing reach this call.
        this.fragment.loginByUserName();
    }
}
