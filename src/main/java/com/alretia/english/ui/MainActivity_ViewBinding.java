/*
 * Points MainActivity's drawer and drawer menu fields at views in the source layout and puts a
 * DrawerIconClickListener, built from this binding and the target, on the drawer_icon view. unbind
 * nulls both fields, removes that listener and drops every reference. A second call throws
 * IllegalStateException because target is already null.
 */
package com.alretia.english.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.english.customview.MainMenu;
import com.gallalio.commerce.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    /**
     * Kept so that unbind can clear the click listener set in the constructor.
     */
    private View drawerIconView;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.mDrawer = (DrawerLayout) Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
        target.mDrawerMenu = (MainMenu) Utils.findRequiredViewAsType(source, R.id.main_drawer_menu, "field 'mDrawerMenu'", MainMenu.class);
        View view = Utils.findRequiredView(source, R.id.drawer_icon, "method 'onDrawerIconClick'");
        this.drawerIconView = view;
        view.setOnClickListener(new DrawerIconClickListener(this, target));
    }

    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mDrawer = null;
        target.mDrawerMenu = null;
        this.drawerIconView.setOnClickListener(null);
        this.drawerIconView = null;
    }
}
