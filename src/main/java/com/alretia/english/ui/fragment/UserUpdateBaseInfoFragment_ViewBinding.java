/*
 * Binds the two text fields and the submit button of UserUpdateBaseInfoFragment. The constructor
 * assigns the fragment's fields and forwards debounced clicks to submit; unbind, allowed once,
 * clears the fields and detaches the listener.
 */
package com.alretia.english.ui.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class UserUpdateBaseInfoFragment_ViewBinding implements Unbinder {
  private UserUpdateBaseInfoFragment target;

  private View viewSubmit;

  public UserUpdateBaseInfoFragment_ViewBinding(final UserUpdateBaseInfoFragment target,
      View source) {
    this.target = target;

    View view;
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'mEditName'", EditText.class);
    target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEditEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    UserUpdateBaseInfoFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditName = null;
    target.mEditEmail = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
