/*
 * Binds WorkChooseDialog's name label and works grid by view id and clears them again on unbind;
 * the constructor has to run before the dialog reads those fields.
 */
package com.gallalio.commerce.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class WorkChooseDialog_ViewBinding implements Unbinder {
    private WorkChooseDialog target;

    @UiThread
    public WorkChooseDialog_ViewBinding(WorkChooseDialog target, View source) {
        this.target = target;

        // A view that is missing from the layout or has the wrong type makes the lookup fail here
        // rather than later.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rvWorks = Utils.findRequiredViewAsType(source, R.id.rv_works, "field 'rvWorks'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkChooseDialog target = this.target;
        // A second unbind throws, since the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.rvWorks = null;
    }
}
