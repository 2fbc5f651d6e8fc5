package com.alretia.english.customview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Every debounced click on a bound view is forwarded to the menu's onClickMenus handler.
 */
class MainMenuClickListener extends DebouncingOnClickListener {
    final MainMenu_ViewBinding bindingOwner;
    final MainMenu menu;

    MainMenuClickListener(MainMenu_ViewBinding byMenu, MainMenu menu) {
        this.bindingOwner = byMenu;
        this.menu = menu;
    }

    public void doClick(View view) {
        this.menu.onClickMenus(view);
    }
}
