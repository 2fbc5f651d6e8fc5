/*
 * Attaches a TipDialog to its layout. The content, cancel and ensure text views are stored in the
 * dialog's fields. The cancel, ensure and close views all forward clicks to the single
 * onViewClicked, which tells them apart by id. unbind nulls the three fields and detaches the
 * three listeners, and throws if the binding was already cleared.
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

public class TipDialog_ViewBinding implements Unbinder {
  public TipDialog target;

  /**
   * These three views are kept only so unbind can remove their listeners; each anonymous listener
   * holds the dialog.
   */
  public View viewTvCancel;

  public View viewTvEnsure;

  public View viewImgClose;

  @UiThread
  public TipDialog_ViewBinding(TipDialog target, View source) {
    this.target = target;

    // The content view is only a field and gets no click listener.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    // castView fails if the view found for this id is not a TextView.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    viewTvEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The close image has no dialog field, only a click route, so unbind has no field to clear for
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
    TipDialog target = this.target;
    // The first unbind nulls target, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvCancel = null;
    target.tvEnsure = null;

    // Detaching the listeners releases the dialog that each listener captured.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvEnsure.setOnClickListener(null);
    viewTvEnsure = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
