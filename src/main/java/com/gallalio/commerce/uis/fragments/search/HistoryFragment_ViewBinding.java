/*
 * Binds HistoryFragment's views in ButterKnife style. The constructor looks up each required view
 * in the inflated root and assigns it to the fragment's public fields. It also sends clicks on the
 * delete icon to onViewClicked. unbind reverses this once, and a second call throws.
 */
package com.gallalio.commerce.uis.fragments.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;
import com.gallalio.commerce.uis.widgets.CustomFlowLayout;

public class HistoryFragment_ViewBinding implements Unbinder {
  public HistoryFragment target;

  public View imgDeleteView;

  @UiThread
  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view has another type, so a layout
    // mismatch fails here at binding time.
    target.cflHot = Utils.findRequiredViewAsType(source, R.id.cfl_hot, "field 'cflHot'", CustomFlowLayout.class);
    target.cflHistory = Utils.findRequiredViewAsType(source, R.id.cfl_history, "field 'cflHistory'", CustomFlowLayout.class);
    target.llHistorySearch = Utils.findRequiredViewAsType(source, R.id.ll_history_search, "field 'llHistorySearch'", LinearLayout.class);
    target.preRefresh = Utils.findRequiredViewAsType(source, R.id.pre_refresh, "field 'preRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'onViewClicked'");
    imgDeleteView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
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
    HistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the IllegalStateException above.
    this.target = null;

    target.cflHot = null;
    target.cflHistory = null;
    target.llHistorySearch = null;
    target.preRefresh = null;

    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
  }
}
