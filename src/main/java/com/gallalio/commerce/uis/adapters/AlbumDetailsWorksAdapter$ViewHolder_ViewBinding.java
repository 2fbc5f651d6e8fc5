/*
 * Binds the album-details work row's views into the fields of an
 * AlbumDetailsWorksAdapter.ViewHolder, and clears them again on unbind.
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

public class AlbumDetailsWorksAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AlbumDetailsWorksAdapter.ViewHolder target;

  /**
   * Every lookup is required: if the row layout lacks any of the five ids, or if tv_number,
   * tv_vip, img_cover or pfl_work has another type, binding throws instead of leaving a field
   * null.
   */
  @UiThread
  public AlbumDetailsWorksAdapter$ViewHolder_ViewBinding(AlbumDetailsWorksAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.vSelector = Utils.findRequiredView(source, R.id.v_selector, "field 'vSelector'");
    target.pflWork = Utils.findRequiredViewAsType(source, R.id.pfl_work, "field 'pflWork'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumDetailsWorksAdapter.ViewHolder target = this.target;
    // Unbind works only once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvVip = null;
    target.imgCover = null;
    target.vSelector = null;
    target.pflWork = null;
  }
}
