/*
 * Forwards a click to UserLoginFragment.loginByWechat, with rapid repeat clicks filtered by the
 * ButterKnife DebouncingOnClickListener base before doClick runs.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class WechatLoginClickListener extends DebouncingOnClickListener {
    final UserLoginFragment_ViewBinding binding;
    final UserLoginFragment fragment;
    WechatLoginClickListener(UserLoginFragment_ViewBinding binding, UserLoginFragment fragment){
        this.binding=binding;
        this.fragment=fragment;
    }
    
    @Override
    public void doClick(View view) {
        // The fragment starts that login itself; the clicked view is not passed on.
        fragment.loginByWechat();
    }
    
}
