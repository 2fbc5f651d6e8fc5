/*
 * Fills DeviceManagerActivity's four header view fields from a source view by id, and clears them
 * again on unbind. findRequiredViewAsType throws if a view is missing or has the wrong type.
 * unbind may run only once, because it nulls target and throws on a second call.
 */
package com.gallalio.commerce.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class DeviceManagerActivity_ViewBinding implements Unbinder {
  public DeviceManagerActivity target;

  @UiThread
  public DeviceManagerActivity_ViewBinding(DeviceManagerActivity target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later unbind hits the check above.
    this.target = null;

    target.imgHead = null;
    target.tvName = null;
    target.imgVip = null;
    target.tvLevel = null;
  }
}
