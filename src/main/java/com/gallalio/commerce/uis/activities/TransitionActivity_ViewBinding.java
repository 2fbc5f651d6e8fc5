/*
 * Looks up the intro screen's pager and indicator container in the root view and stores them in
 * the activity's fields, and unbind releases both.
 */
package com.gallalio.commerce.uis.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class TransitionActivity_ViewBinding implements Unbinder {
  public TransitionActivity target;

  @UiThread
  public TransitionActivity_ViewBinding(TransitionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view is
    // of another type.
    target.vpTransition = Utils.findRequiredViewAsType(source, R.id.vp_transition, "field 'vpTransition'", ViewPager.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransitionActivity target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpTransition = null;
    target.llIndicator = null;
  }
}
