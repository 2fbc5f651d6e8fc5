/*
 * Assigns EventJoinActivity's seven view fields from the inflated layout and sends tv_create
 * clicks to its no-argument onViewClicked() through ButterKnife's debouncing listener. Only
 * tv_create has a listener, so it is the only view reference this class keeps besides target.
 * unbind nulls every field and detaches that listener, and a second call throws
 * IllegalStateException.
 */
package com.gallalio.commerce.uis.activities.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class EventJoinActivity_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind; that null is what makes a repeated unbind fail.
   */
  public EventJoinActivity target;

  public View viewTvCreate;

  @UiThread
  public EventJoinActivity_ViewBinding(final EventJoinActivity target, View source) {
    this.target = target;

    View view;
    target.preVback = Utils.findRequiredViewAsType(source, R.id.pre_v_back, "field 'preVback'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.tvPicNumber = Utils.findRequiredViewAsType(source, R.id.tv_pic_number, "field 'tvPicNumber'", TextView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    // Looked up once as a plain View so the same reference can be cast into tvCreate and kept in
    // viewTvCreate for unbind.
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
    target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
    viewTvCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.llImgsVideos = Utils.findRequiredViewAsType(source, R.id.ll_imgs_videos, "field 'llImgsVideos'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventJoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVback = null;
    target.etContent = null;
    target.tvLength = null;
    target.tvPicNumber = null;
    target.rvImages = null;
    target.tvCreate = null;
    target.llImgsVideos = null;

    // Removing the listener keeps later clicks from reaching the activity after its view fields
    // are cleared.
    viewTvCreate.setOnClickListener(null);
    viewTvCreate = null;
  }
}
