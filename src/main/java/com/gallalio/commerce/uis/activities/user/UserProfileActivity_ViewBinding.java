/*
 * Connects UserProfileActivity to its layout. Four views are looked up by type and stored in the
 * activity's fields with no listeners. Three clickable views (back, avatar row and name row) get
 * debouncing listeners that forward to onViewClicked and have no activity field; the binder keeps
 * them so that unbind can detach the listeners. unbind may run only once.
 */
package com.gallalio.commerce.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
  public UserProfileActivity target;

  public View viewBack;

  public View viewHead;

  public View viewName;

  @UiThread
  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one call and fails with this
    // description if the view is absent or has the wrong type.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.preRefresh = Utils.findRequiredViewAsType(source, R.id.pre_refresh, "field 'preRefresh'", SwipeRefreshLayout.class);
    // The description names only the method, because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.pre_v_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onViewClicked'");
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onViewClicked'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileActivity target = this.target;
    // Calling unbind a second time throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.imgHead = null;
    target.tvName = null;
    target.preRefresh = null;

    // Removing each listener drops the listener's reference to the activity before the view
    // reference itself is cleared.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewName.setOnClickListener(null);
    viewName = null;
  }
}
