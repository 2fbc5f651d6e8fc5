/*
 * Forwards a click to UserLoginFragment.onLoginClick, with rapid repeat clicks filtered by the
 * ButterKnife DebouncingOnClickListener base.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {
    final UserLoginFragment_ViewBinding binding;
    final UserLoginFragment fragment;
    LoginClickListener(UserLoginFragment_ViewBinding binding, UserLoginFragment fragment){
        this.binding=binding;
        this.fragment=fragment;
    }
    @Override
    public void doClick(View view) {
        // The fragment runs the login flow; the clicked view is not passed on.
        fragment.onLoginClick();
    }
    
}
