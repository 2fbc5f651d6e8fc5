/*
 * Connects UserRegisterFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields and attaches click listeners that forward to the
 * fragment's handlers; unbind later reverses all of this. The private view fields here exist so
 * that unbind can detach the listeners it attached. unbind may run once: after that, target is
 * null and a second call throws.
 */
package com.alretia.english.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class UserRegisterFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks this binding as used up.
   */
  private UserRegisterFragment target;

  private View viewSendCode;

  private View viewEye;

  private View viewRegisterNotice;

  private View viewPrivacyNotice;

  private View viewCommit;

  /**
   * A missing id or a view of the wrong class makes the lookup throw, with the description string
   * naming the field or method, so the layout and the fields must stay in step.
   * DebouncingOnClickListener drops a second click that arrives before the main thread's next
   * pass, so a quick double tap fires its handler once.
   */
  public UserRegisterFragment_ViewBinding(final UserRegisterFragment target, View source) {
    this.target = target;

    View view;
    target.mEditMobile = Utils.findRequiredViewAsType(source, R.id.edit_user_mobile, "field 'mEditMobile'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_user_pwd, "field 'mEditPassword'", EditText.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.edit_user_vercode, "field 'mEditCode'", EditText.class);
    target.mEditNickname = Utils.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'mEditNickname'", EditText.class);
    target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEditEmail'", EditText.class);
    target.mTextTimeCount = Utils.findRequiredViewAsType(source, R.id.text_time_count, "field 'mTextTimeCount'", TextView.class);
    // The send-code button is both a field and a click source: the fragment keeps it to enable and
    // disable it, and this class keeps it to detach its listener later.
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'mBtnSendCode' and method 'sendCode'");
    target.mBtnSendCode = view;
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendCode();
      }
    });
    target.mCheckUserNotice = Utils.findRequiredViewAsType(source, R.id.check_register_notice, "field 'mCheckUserNotice'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_eye, "method 'passwordVisible'");
    viewEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.passwordVisible();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_register_notice, "method 'userRegisterNotice'");
    viewRegisterNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userRegisterNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_privacy_notice, "method 'userPrivacyNotice'");
    viewPrivacyNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userPrivacyNotice();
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
    UserRegisterFragment target = this.target;
    // Guards against a second unbind; target is copied to a local first so the fragment's fields
    // can still be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the views be collected once the hierarchy is
    // dropped.
    target.mEditMobile = null;
    target.mEditPassword = null;
    target.mEditCode = null;
    target.mEditNickname = null;
    target.mEditEmail = null;
    target.mTextTimeCount = null;
    target.mBtnSendCode = null;
    target.mCheckUserNotice = null;

    // Removing each listener breaks the reference that the anonymous listener holds to the
    // fragment.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewEye.setOnClickListener(null);
    viewEye = null;
    viewRegisterNotice.setOnClickListener(null);
    viewRegisterNotice = null;
    viewPrivacyNotice.setOnClickListener(null);
    viewPrivacyNotice = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
