/*
 * Connects ExchangeVipDialog to its layout: the constructor finds the details text and the cancel
 * icon inside the given root view, stores them in the dialog's fields, and routes their clicks to
 * onViewClicked through debouncing listeners. unbind reverses this by clearing the dialog's fields
 * and detaching the listeners, and it may be called only once.
 */
package com.gallalio.commerce.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class ExchangeVipDialog_ViewBinding implements Unbinder {
  public ExchangeVipDialog target;

  public View viewTvLookDetails;

  public View viewImgCancel;

  @UiThread
  public ExchangeVipDialog_ViewBinding(final ExchangeVipDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that carries this description if the bound layout lacks
    // the id, so both ids must be present.
    view = Utils.findRequiredView(source, R.id.tv_look_details, "field 'tvLookDetails' and method 'onViewClicked'");
    target.tvLookDetails = Utils.castView(view, R.id.tv_look_details, "field 'tvLookDetails'", TextView.class);
    viewTvLookDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'imgCancel' and method 'onViewClicked'");
    target.imgCancel = Utils.castView(view, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    viewImgCancel = view;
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
    ExchangeVipDialog target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of touching views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLookDetails = null;
    target.imgCancel = null;

    viewTvLookDetails.setOnClickListener(null);
    viewTvLookDetails = null;
    viewImgCancel.setOnClickListener(null);
    viewImgCancel = null;
  }
}
