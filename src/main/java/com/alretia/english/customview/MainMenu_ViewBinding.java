/*
 * Binds MainMenu's avatar and name views by id, stores them in its package-private fields, and
 * gives each a click listener. unbind reverses all of this once.
 */
package com.alretia.english.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class MainMenu_ViewBinding implements Unbinder {
    private MainMenu target;
    private View userHeadView;
    private View userLoginView;

    public MainMenu_ViewBinding(MainMenu target) {
        this(target, target);
    }

    public MainMenu_ViewBinding(MainMenu target, View source) {
        this.target = target;
        // Throws if the view is missing or of another type. The description string names the field
        // and method for that error.
        target.mUserHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mUserHead' and method 'onClickMenus'", ImageView.class);
        userHeadView = target.mUserHead;
        userHeadView.setOnClickListener(new UserHeadClickListener(this, target));
        target.mUserLogin = Utils.findRequiredViewAsType(source, R.id.user_login, "field 'mUserLogin' and method 'onClickMenus'", TextView.class);
        userLoginView = target.mUserLogin;
        userLoginView.setOnClickListener(new UserLoginClickListener(this, target));
    }

    /**
     * A second call throws, because target is nulled on the first. Clearing the listeners and
     * fields releases the views' references to the menu.
     */
    public void unbind() {
        MainMenu target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mUserHead = null;
        target.mUserLogin = null;
        userHeadView.setOnClickListener(null);
        userHeadView = null;
        userLoginView.setOnClickListener(null);
        userLoginView = null;
    }
}
