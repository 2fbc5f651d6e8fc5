/*
 * Connects a TestDialog to its layout. Each of the two text views is looked up once, cast to
 * TextView and stored in the dialog's field. Each also gets a click listener that passes the
 * clicked view to onViewClicked, which branches on its id. unbind clears those fields and
 * listeners and works only once.
 */
package com.gallalio.commerce.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class TestDialog_ViewBinding implements Unbinder {
  public TestDialog target;

  /**
   * Kept only so unbind can remove this view's listener after the dialog's field is cleared.
   */
  public View viewTvGoTest;

  public View viewTvCancel;

  @UiThread
  public TestDialog_ViewBinding(TestDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click route; castView fails if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_go_test, "field 'tvGoTest' and method 'onViewClicked'");
    target.tvGoTest = Utils.castView(view, R.id.tv_go_test, "field 'tvGoTest'", TextView.class);
    viewTvGoTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on because onViewClicked picks the callback from its id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestDialog target = this.target;
    // The first unbind nulls target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoTest = null;
    target.tvCancel = null;

    viewTvGoTest.setOnClickListener(null);
    viewTvGoTest = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
