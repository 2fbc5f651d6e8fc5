/*
 * Connects VerifyMobileActivity to its layout. The constructor looks up each required view in
 * source and casts it into the activity's public fields. It gives tv_code, tv_ensure and
 * btn_modify_password a debouncing listener that calls onViewClicked. The clickable views are also
 * kept here so unbind can remove their listeners and clear every reference, and unbind may run
 * only once.
 */
package com.gallalio.commerce.uis.activities.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class VerifyMobileActivity_ViewBinding implements Unbinder {
  public VerifyMobileActivity target;

  public View btnModifyPasswordView;

  public View tvCodeView;

  public View tvEnsureView;

  @UiThread
  public VerifyMobileActivity_ViewBinding(final VerifyMobileActivity target, View source) {
    this.target = target;

    // Reused for each clickable view; findRequiredView fails with the quoted description when an
    // id is missing instead of returning null.
    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    tvEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This button has no field on the activity; only the binding keeps it, so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.btn_modify_password, "method 'onViewClicked'");
    btnModifyPasswordView = view;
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
    VerifyMobileActivity target = this.target;
    // A second call finds target already null and throws rather than touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.tvCode = null;
    target.etCode = null;
    target.tvEnsure = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
    btnModifyPasswordView.setOnClickListener(null);
    btnModifyPasswordView = null;
  }
}
