/*
 * Links a VideoQualityAdapter.ViewHolder's quality label and VIP badge to views found by id in the
 * row, and unbind drops those links; a second unbind throws IllegalStateException.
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

public class VideoQualityAdapter$ViewHolder_ViewBinding implements Unbinder {
  public VideoQualityAdapter.ViewHolder target;

  @UiThread
  public VideoQualityAdapter$ViewHolder_ViewBinding(VideoQualityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoQualityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind sees null and fails at once.
    this.target = null;

    target.tvQuality = null;
    target.imgVip = null;
  }
}
