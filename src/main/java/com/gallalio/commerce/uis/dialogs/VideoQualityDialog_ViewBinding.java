/*
 * Binds only the RecyclerView of a VideoQualityDialog into rvQuality, and sets no click listeners,
 * since row clicks go through the adapter. unbind clears that field and throws on a second call.
 */
package com.gallalio.commerce.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class VideoQualityDialog_ViewBinding implements Unbinder {
  public VideoQualityDialog target;

  @UiThread
  public VideoQualityDialog_ViewBinding(VideoQualityDialog target, View source) {
    this.target = target;

    target.rvQuality = Utils.findRequiredViewAsType(source, R.id.rv_quality, "field 'rvQuality'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoQualityDialog target = this.target;
    // The first unbind nulls target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQuality = null;
  }
}
