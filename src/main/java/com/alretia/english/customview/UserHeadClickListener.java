/*
 * Hands each debounced tap on a MainMenu view to that menu, unchanged. Both the menu and the view
 * binding are fixed at construction.
 */
package com.alretia.english.customview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Every debounced click on a bound view is forwarded to the menu's onClickMenus handler.
 */
class UserHeadClickListener extends DebouncingOnClickListener {
    final MainMenu_ViewBinding bindingOwner;
    final MainMenu menu;

    UserHeadClickListener(MainMenu_ViewBinding binding, MainMenu menu) {
        this.bindingOwner = binding;
        this.menu = menu;
    }

    /**
     * The base class decides which clicks reach this method. The tapped View is passed through so
     * onClickMenus can tell the source apart.
     */
    public void doClick(View view) {
        this.menu.onClickMenus(view);
    }
}
