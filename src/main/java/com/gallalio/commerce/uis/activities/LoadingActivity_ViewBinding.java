/*
 * Binds LoadingActivity's tvRight field to a view in a source view tree and unbinds it; the same
 * target can be unbound only once.
 */
package com.gallalio.commerce.uis.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class LoadingActivity_ViewBinding implements Unbinder {
    public LoadingActivity target;

    @UiThread
    public LoadingActivity_ViewBinding(LoadingActivity target, View source) {
        this.target = target;

        // Throws if R.id.tv_right is absent or is not a TextView.
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadingActivity target = this.target;
        // A repeat unbind fails here, because target was already nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRight = null;
    }
}
