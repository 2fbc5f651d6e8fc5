/*
 * Holds the MainMenu and its view binding, both set once in the constructor. It does no work of
 * its own beyond the hand-off.
 */
package com.alretia.english.customview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same forwarding as UserHeadClickListener: each debounced click ends in the menu's onClickMenus
 * handler.
 */
class UserLoginClickListener extends DebouncingOnClickListener {
    final MainMenu_ViewBinding bindingOwner;
    final MainMenu menu;

    UserLoginClickListener(MainMenu_ViewBinding binding, MainMenu menu) {
        this.bindingOwner = binding;
        this.menu = menu;
    }

    /**
     * Runs only for clicks the debouncing base class lets through. The same View object goes on to
     * the menu, so one handler serves every bound view.
     */
    public void doClick(View view) {
        this.menu.onClickMenus(view);
    }
}
