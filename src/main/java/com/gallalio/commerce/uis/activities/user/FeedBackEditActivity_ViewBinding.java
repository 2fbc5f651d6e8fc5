/*
 * Binds FeedBackEditActivity's six view fields from a source view and routes clicks on tv_create
 * to onViewClicked through a DebouncingOnClickListener. unbind clears the fields and the click
 * listener. It can run only once and throws if target is already null.
 */
package com.gallalio.commerce.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class FeedBackEditActivity_ViewBinding implements Unbinder {
  public FeedBackEditActivity target;

  /**
   * Kept so that unbind can detach the click listener after target's fields are cleared.
   */
  public View viewTvCreate;

  @UiThread
  public FeedBackEditActivity_ViewBinding(final FeedBackEditActivity target, View source) {
    this.target = target;

    View view;
    target.preVback = Utils.findRequiredViewAsType(source, R.id.pre_v_back, "field 'preVback'", ImageView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    // tv_create is looked up once and used both as the field value and as the click source, and
    // castView checks its type.
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
    target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
    viewTvCreate = view;
    // Adds ButterKnife's click debouncing on top of the isFastClick check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvPicNumber = Utils.findRequiredViewAsType(source, R.id.tv_pic_number, "field 'tvPicNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVback = null;
    target.etTitle = null;
    target.tvLength = null;
    target.rvImages = null;
    target.tvCreate = null;
    target.tvPicNumber = null;

    // The listener is removed so the view no longer holds a callback into the cleared target.
    viewTvCreate.setOnClickListener(null);
    viewTvCreate = null;
  }
}
