/*
 * Connects PopAdDialog to its layout. It finds the root, the proportion frame, the image, both
 * close icons and the content frame, stores them in the dialog, and sends clicks on the root, the
 * image and both close icons to onViewClicked. It keeps those four clickable views so that unbind
 * can detach their listeners after clearing the dialog's fields. unbind may be called only once.
 */
package com.gallalio.commerce.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;
import com.gallalio.commerce.uis.widgets.ProportionFrameLayout;

public class PopAdDialog_ViewBinding implements Unbinder {
  public PopAdDialog target;

  public View viewLlRoot;

  public View viewImgLarge;

  public View viewImgCancel;

  public View viewImgCancel2;

  @UiThread
  public PopAdDialog_ViewBinding(final PopAdDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with its description if the id is absent or, for the cast, if the view
    // has another type, so all six ids must be in the bound layout.
    view = Utils.findRequiredView(source, R.id.ll_root, "field 'llRoot' and method 'onViewClicked'");
    target.llRoot = Utils.castView(view, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    viewLlRoot = view;
    // The debouncing listener drops rapid repeat clicks, then passes the view on so that
    // onViewClicked can check its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // pflImage and flContent are typed lookups with no click handling, so only their fields in the
    // dialog are set.
    target.pflImage = Utils.findRequiredViewAsType(source, R.id.pfl_image, "field 'pflImage'", ProportionFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_large, "field 'imgLarge' and method 'onViewClicked'");
    target.imgLarge = Utils.castView(view, R.id.img_large, "field 'imgLarge'", ImageView.class);
    viewImgLarge = view;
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
    view = Utils.findRequiredView(source, R.id.img_cancel_2, "field 'imgCancel2' and method 'onViewClicked'");
    target.imgCancel2 = Utils.castView(view, R.id.img_cancel_2, "field 'imgCancel2'", ImageView.class);
    viewImgCancel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopAdDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of reaching views that are already
    // null.
    this.target = null;

    target.llRoot = null;
    target.pflImage = null;
    target.imgLarge = null;
    target.imgCancel = null;
    target.imgCancel2 = null;
    target.flContent = null;

    viewLlRoot.setOnClickListener(null);
    viewLlRoot = null;
    viewImgLarge.setOnClickListener(null);
    viewImgLarge = null;
    viewImgCancel.setOnClickListener(null);
    viewImgCancel = null;
    viewImgCancel2.setOnClickListener(null);
    viewImgCancel2 = null;
  }
}
