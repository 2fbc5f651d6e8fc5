/*
 * Forwards drawer-icon clicks to MainActivity.onDrawerIconClick. The ButterKnife base class drops
 * repeated taps that arrive in quick succession.
 */
package com.alretia.english.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DrawerIconClickListener extends DebouncingOnClickListener {
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    DrawerIconClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onDrawerIconClick();
    }
}
