/*
 * Connects an UploadAccessoryAdapter.ViewHolder to its row view and later releases those links.
 * The constructor finds four views by id in the row and stores them in the holder's public fields.
 * unbind clears the holder reference and all four fields, and may run only once.
 */
package com.gallalio.commerce.uis.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;
import com.gallalio.commerce.uis.widgets.ProportionFrameLayout;

public class UploadAccessoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public UploadAccessoryAdapter.ViewHolder target;

  @UiThread
  public UploadAccessoryAdapter$ViewHolder_ViewBinding(UploadAccessoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the stated class under that id, or it throws with the quoted
    // field name in its message.
    target.tvMainImage = Utils.findRequiredViewAsType(source, R.id.tv_main_image, "field 'tvMainImage'", TextView.class);
    target.imgSrc = Utils.findRequiredViewAsType(source, R.id.img_src, "field 'imgSrc'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.pflProportion = Utils.findRequiredViewAsType(source, R.id.pfl_proportion, "field 'pflProportion'", ProportionFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadAccessoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainImage = null;
    target.imgSrc = null;
    target.imgDelete = null;
    target.pflProportion = null;
  }
}
