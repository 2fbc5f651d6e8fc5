/*
 * Butter Knife view binding for AgreementActivity. The constructor looks up the web view and the
 * right-hand text view in the given root, stores them in the activity's fields, and routes
 * debounced clicks on the text view to onViewClicked. unbind reverses all three steps.
 */
package com.gallalio.commerce.uis.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  public AgreementActivity target;

  public View preVRightView;

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    // findRequiredView… throws if the layout lacks the id. The description string names the field
    // in that error.
    target.preWebView = Utils.findRequiredViewAsType(source, R.id.pre_web_view, "field 'preWebView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    // The view is kept so that unbind can remove its click listener.
    preVRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    // Unbinding is allowed once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preWebView = null;
    target.preVRight = null;

    preVRightView.setOnClickListener(null);
    preVRightView = null;
  }
}
