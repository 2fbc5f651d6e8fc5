package com.alretia.english.customview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same forwarding as MainMenuClickListener: each debounced click ends in the menu's onClickMenus
 * handler.
 */
class MainMenuClickListenerB extends DebouncingOnClickListener {
    final MainMenu_ViewBinding bindingOwner;
    final MainMenu menu;

    MainMenuClickListenerB(MainMenu_ViewBinding byMenu, MainMenu menu) {
        this.bindingOwner = byMenu;
        this.menu = menu;
    }

    public void doClick(View view) {
        this.menu.onClickMenus(view);
    }
}
