/*
 * Binds the album grid item's name, cover and level views into a GridAlbumsAdapter.ViewHolder, and
 * nulls them on unbind.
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

public class GridAlbumsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GridAlbumsAdapter.ViewHolder target;

  /**
   * Each view is required and type-checked; a layout without tv_name, img_cover or tv_level, or
   * with a mismatched type, makes binding throw.
   */
  @UiThread
  public GridAlbumsAdapter$ViewHolder_ViewBinding(GridAlbumsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridAlbumsAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.imgCover = null;
    target.tvLevel = null;
  }
}
