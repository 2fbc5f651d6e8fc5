/*
 * Binds the work row's number text, work image and frame into the fields of an
 * AlbumWorksAdapter.ViewHolder, and nulls them on unbind.
 */
package com.gallalio.commerce.uis.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class AlbumWorksAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AlbumWorksAdapter.ViewHolder target;

  /**
   * The row layout chosen by the caller must contain tv_number, img_work and pfl_work with these
   * types, or binding throws; any other views in it are left alone.
   */
  @UiThread
  public AlbumWorksAdapter$ViewHolder_ViewBinding(AlbumWorksAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.imgWork = Utils.findRequiredViewAsType(source, R.id.img_work, "field 'imgWork'", ImageView.class);
    target.pflWork = Utils.findRequiredViewAsType(source, R.id.pfl_work, "field 'pflWork'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumWorksAdapter. ViewHolder target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.imgWork = null;
    target.pflWork = null;
  }
}
