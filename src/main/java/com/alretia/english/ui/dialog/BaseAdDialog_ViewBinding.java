/*
 * ButterKnife-style binder for BaseAdDialog. It finds img_ad and btn_close in the inflated
 * content, assigns the image to mImage, and gives both views click listeners built from this
 * binder and the dialog. unbind clears the field and the listeners so the views no longer refer
 * back to the dialog.
 */
package com.alretia.english.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class BaseAdDialog_ViewBinding implements Unbinder {
  private BaseAdDialog target;

  private View imageView;

  private View closeView;

  public BaseAdDialog_ViewBinding(BaseAdDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.img_ad, "field 'mImage' and method 'clickImg'");
    target.mImage = Utils.castView(view, R.id.img_ad, "field 'mImage'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new AdImageClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new AdCloseClickListener(this, target));
  }

  @Override
  public void unbind() {
    BaseAdDialog target = this.target;
    // A second unbind call is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;

    imageView.setOnClickListener(null);
    imageView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
