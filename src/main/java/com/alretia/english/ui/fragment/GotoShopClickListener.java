/*
 * Forwards a tap to TabFragmentMainPage.gotoShop. The debouncing base class drops repeat taps that
 * arrive before its main-thread reset has run.
 */
package com.alretia.english.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GotoShopClickListener extends DebouncingOnClickListener {
    final TabFragmentMainPage_ViewBinding binding;
    final TabFragmentMainPage page;

    GotoShopClickListener(TabFragmentMainPage_ViewBinding viewBinding, TabFragmentMainPage page){
        this.binding=viewBinding;
        this.page=page;
    }

    @Override
    public void doClick(View view) {
        page.gotoShop();
    }
}
