/*
 * Wires a PopImageLinkDialog to its layout. The constructor looks up the background image and two
 * buttons under source and stores the image in the dialog's mImagePop. It routes the button clicks
 * to onCancel and onClickOk. unbind reverses this once, clearing that field and both click
 * listeners so the views no longer hold the dialog. A second unbind call throws.
 */
package com.gallalio.commerce.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class PopImageLinkDialog_ViewBinding implements Unbinder {
  public PopImageLinkDialog target;

  /**
   * Kept only so unbind can detach the listener; the anonymous listener holds the dialog through
   * the captured constructor parameter.
   */
  public View viewBtnCancel;

  public View viewBtnOk;

  @UiThread
  public PopImageLinkDialog_ViewBinding(PopImageLinkDialog target, View source) {
    this.target = target;

    // Fails fast if the id is absent from source or the view is not an ImageView.
    target.mImagePop = Utils.findRequiredViewAsType(source, R.id.dialog_pop_img_bg, "field 'mImagePop'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickOk'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopImageLinkDialog target = this.target;
    // The first unbind nulls target, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImagePop = null;

    // Removing the listeners drops the views' last path back to the dialog.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
