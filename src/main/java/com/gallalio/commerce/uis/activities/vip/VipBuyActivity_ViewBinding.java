/*
 * Wires VipBuyActivity to its layout. The constructor looks up the root layout into llRoot and
 * sends clicks on the pay view through a debouncing listener to onViewClicked. unbind clears both,
 * so the activity and the view are no longer linked.
 */
package com.gallalio.commerce.uis.activities.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class VipBuyActivity_ViewBinding implements Unbinder {
  public VipBuyActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  public View payView;

  @UiThread
  public VipBuyActivity_ViewBinding(final VipBuyActivity target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipBuyActivity target = this.target;
    // A second unbind fails at once instead of quietly clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;

    payView.setOnClickListener(null);
    payView = null;
  }
}
