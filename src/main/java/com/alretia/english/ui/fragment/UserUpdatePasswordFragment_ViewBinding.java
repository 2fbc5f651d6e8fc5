/*
 * Connects UserUpdatePasswordFragment to the shared password layout. The constructor assigns the
 * fragment's view fields by id and attaches click listeners that forward to sendCode,
 * passwordVisible and doCommit; unbind, which may run once, clears those fields and detaches the
 * listeners.
 */
package com.alretia.english.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class UserUpdatePasswordFragment_ViewBinding implements Unbinder {
  private UserUpdatePasswordFragment target;

  private View viewSendCode;

  private View viewEye;

  private View viewCommit;

  /**
   * Each lookup throws if the id is missing or the view has another class.
   * DebouncingOnClickListener drops a second click that arrives before the main thread's next
   * pass.
   */
  public UserUpdatePasswordFragment_ViewBinding(final UserUpdatePasswordFragment target,
      View source) {
    this.target = target;

    View view;
    target.mEditMobile = Utils.findRequiredViewAsType(source, R.id.edit_user_mobile, "field 'mEditMobile'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_user_pwd, "field 'mEditPassword'", EditText.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.edit_user_vercode, "field 'mEditCode'", EditText.class);
    target.mTextTimeCount = Utils.findRequiredViewAsType(source, R.id.text_time_count, "field 'mTextTimeCount'", TextView.class);
    // Bound as a plain View, because the fragment only changes its visibility.
    target.mTextCodeHint = Utils.findRequiredView(source, R.id.send_code_hint, "field 'mTextCodeHint'");
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTextTitle'", TextView.class);
    // The send-code button is stored in the fragment for enabling and disabling, and here so that
    // its listener can be removed.
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'mBtnSendCode' and method 'sendCode'");
    target.mBtnSendCode = view;
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_eye, "method 'passwordVisible'");
    viewEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.passwordVisible();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'doCommit'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCommit();
      }
    });
  }

  @Override
  public void unbind() {
    UserUpdatePasswordFragment target = this.target;
    // A second unbind throws; target is read into a local first so its fields can still be
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditMobile = null;
    target.mEditPassword = null;
    target.mEditCode = null;
    target.mTextTimeCount = null;
    target.mTextCodeHint = null;
    target.mTextTitle = null;
    target.mBtnSendCode = null;

    // Detaching the listeners drops their references to the fragment.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewEye.setOnClickListener(null);
    viewEye = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
