/*
 * Connects a VipPayDialog to its layout. The name and price rows and their text views are stored
 * as plain fields. The two payment options and the confirm option are stored and also forward
 * clicks to onViewClicked. The close image forwards clicks without a field. unbind nulls all seven
 * dialog fields, detaches the four listeners and throws if an earlier unbind already ran.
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

public class VipPayDialog_ViewBinding implements Unbinder {
  public VipPayDialog target;

  /**
   * These four views are kept only so unbind can detach their listeners; each anonymous listener
   * holds the dialog through the captured constructor parameter.
   */
  public View viewTvAlipay;

  public View viewTvWxchat;

  public View viewTvSurePay;

  public View viewImgClose;

  @UiThread
  public VipPayDialog_ViewBinding(VipPayDialog target, View source) {
    this.target = target;

    // The row containers are bound as plain View, so no type cast is checked for them.
    target.mLayoutName = Utils.findRequiredView(source, R.id.layout_sale_name, "field 'mLayoutName'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_sale_name, "field 'tvName'", TextView.class);
    target.mLayoutPrice = Utils.findRequiredView(source, R.id.layout_price, "field 'mLayoutPrice'");
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay' and method 'onViewClicked'");
    // castView fails if the view found for this id is not a TextView.
    target.tvAlipay = Utils.castView(view, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    viewTvAlipay = view;
    // The debounced listener drops a second click that arrives before the first is handled, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wxchat, "field 'tvWxchat' and method 'onViewClicked'");
    target.tvWxchat = Utils.castView(view, R.id.tv_wxchat, "field 'tvWxchat'", TextView.class);
    viewTvWxchat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure_pay, "field 'tvSurePay' and method 'onViewClicked'");
    target.tvSurePay = Utils.castView(view, R.id.tv_sure_pay, "field 'tvSurePay'", TextView.class);
    viewTvSurePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Close has no dialog field; only its click is routed, and onViewClicked just dismisses for
    // it.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    viewImgClose = view;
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
    VipPayDialog target = this.target;
    // The first unbind nulls target, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutName = null;
    target.tvName = null;
    target.mLayoutPrice = null;
    target.tvPrice = null;
    target.tvAlipay = null;
    target.tvWxchat = null;
    target.tvSurePay = null;

    // Removing the listeners releases the views' last hold on the dialog.
    viewTvAlipay.setOnClickListener(null);
    viewTvAlipay = null;
    viewTvWxchat.setOnClickListener(null);
    viewTvWxchat = null;
    viewTvSurePay.setOnClickListener(null);
    viewTvSurePay = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
