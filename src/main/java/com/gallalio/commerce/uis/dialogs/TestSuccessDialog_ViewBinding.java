/*
 * Binds only the return option of a TestSuccessDialog. Its click calls onViewClicked with no
 * arguments, and no dialog field is assigned, because the dialog finds tvLevel itself. unbind
 * detaches that listener and throws if it runs twice.
 */
package com.gallalio.commerce.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class TestSuccessDialog_ViewBinding implements Unbinder {
  public TestSuccessDialog target;

  /**
   * Held only so unbind can detach the listener.
   */
  public View viewTvReturn;

  @UiThread
  public TestSuccessDialog_ViewBinding(TestSuccessDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onViewClicked'");
    viewTvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestSuccessDialog target = this.target;
    // The first unbind nulls target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTvReturn.setOnClickListener(null);
    viewTvReturn = null;
  }
}
