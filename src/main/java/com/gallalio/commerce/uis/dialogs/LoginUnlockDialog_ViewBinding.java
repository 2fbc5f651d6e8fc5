/*
 * Wires the two buttons of LoginUnlockDialog to its click methods through debouncing listeners,
 * and keeps the found views so unbind can detach them. No view is stored in the dialog itself, so
 * unbind only clears the listeners and its own references.
 */
package com.gallalio.commerce.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class LoginUnlockDialog_ViewBinding implements Unbinder {
  public LoginUnlockDialog target;

  public View viewBtnDialogClose;

  public View viewBtnGotoLogin;

  @UiThread
  public LoginUnlockDialog_ViewBinding(final LoginUnlockDialog target, View source) {
    this.target = target;

    View view;
    // This description appears in the exception thrown when btn_dialog_close is missing from the
    // bound layout.
    view = Utils.findRequiredView(source, R.id.btn_dialog_close, "method 'onClickClose'");
    viewBtnDialogClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goto_login, "method 'onClickLogin'");
    viewBtnGotoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginUnlockDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewBtnDialogClose.setOnClickListener(null);
    viewBtnDialogClose = null;
    viewBtnGotoLogin.setOnClickListener(null);
    viewBtnGotoLogin = null;
  }
}
