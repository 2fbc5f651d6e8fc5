/*
 * Looks up the search screen's text box and three controls in the root view, stores them in the
 * activity, and routes clicks on the cancel, search and clear controls to its onViewClicked. Those
 * three views are also kept here so unbind can detach their listeners before releasing everything.
 */
package com.gallalio.commerce.uis.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class SearchHistoryActivity_ViewBinding implements Unbinder {
  public SearchHistoryActivity target;

  public View cancelView;

  public View searchView;

  public View clearView;

  @UiThread
  public SearchHistoryActivity_ViewBinding(final SearchHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AutoCompleteTextView.class);
    // The description names both the field and the handler, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops further clicks until the next frame, on top of the
    // activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClare' and method 'onViewClicked'");
    target.imgClare = Utils.castView(view, R.id.img_clear, "field 'imgClare'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;
    target.tvSearch = null;
    target.imgClare = null;

    // Listeners are removed so these views no longer call into the released activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
