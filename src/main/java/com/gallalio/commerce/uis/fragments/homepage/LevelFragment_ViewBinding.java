/*
 * Connects LevelFragment to its layout: it looks up the test banner and its label by id and sends
 * taps on the banner and the close button to onViewClicked through debouncing listeners. Both
 * clickable views are kept in fields so that unbind can detach their listeners and drop the
 * references, along with the fragment's own fields.
 */
package com.gallalio.commerce.uis.fragments.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class LevelFragment_ViewBinding implements Unbinder {
  private LevelFragment target;

  private View llTestView;
  private View closeView;

  @UiThread
  public LevelFragment_ViewBinding(final LevelFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_test, "field 'llTest' and method 'onViewClicked'");
    // The banner is looked up once as a plain view and then cast, because the same view serves as
    // both the field and the click target.
    target.llTest = Utils.castView(view, R.id.ll_test, "field 'llTest'", LinearLayout.class);
    llTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLevelText = Utils.findRequiredViewAsType(source, R.id.tv_level_test, "field 'tvLevelText'", TextView.class);
    // The close button has no field in the fragment; only its click handler is wired, and the view
    // is kept in closeView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_level_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTest = null;
    target.tvLevelText = null;

    // Listeners are detached so the views no longer hold a reference back to the fragment.
    llTestView.setOnClickListener(null);
    llTestView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
