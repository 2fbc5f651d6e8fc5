/*
 * Connects an inflated layout to an EventDetailsActivity: the constructor looks up required views
 * by id and assigns typed ones to the activity's fields. Clicks on five of them go to its
 * onViewClicked(View) through ButterKnife's DebouncingOnClickListener, which drops clicks that
 * follow too closely. The class keeps its own reference to each clicked view so unbind can detach
 * the listeners. unbind must run at most once: it clears target first, and a second call throws
 * IllegalStateException.
 */
package com.gallalio.commerce.uis.activities.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;
import com.gallalio.commerce.audio.AudioRecorderButton;

public class EventDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how unbind detects that the bindings were already cleared.
   */
  public EventDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  public View viewEtEdit;

  public View viewSwitchCommentInput;

  public View viewTvPublish;

  public View viewImgPublish;

  public View viewPreVRight;

  @UiThread
  public EventDetailsActivity_ViewBinding(final EventDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id; the quoted text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.et_edit, "field 'etEdit' and method 'onViewClicked'");
    target.etEdit = Utils.castView(view, R.id.et_edit, "field 'etEdit'", EditText.class);
    viewEtEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_switch_comment_input, "field 'mImgSwitchCommentType' and method 'onViewClicked'");
    target.mImgSwitchCommentType = Utils.castView(view, R.id.btn_switch_comment_input, "field 'mImgSwitchCommentType'", ImageView.class);
    viewSwitchCommentInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike etEdit, this view is stored without a cast, so the target field takes it as a plain
    // View.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTVPublish' and method 'onViewClicked'");
    target.mTVPublish = view;
    viewTvPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_publish, "field 'mBtnPublish' and method 'onViewClicked'");
    target.mBtnPublish = view;
    viewImgPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBtnPressToSpeak = Utils.findRequiredViewAsType(source, R.id.btn_press_speak, "field 'mBtnPressToSpeak'", AudioRecorderButton.class);
    // This view only forwards clicks and fills no field on the target.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "method 'onViewClicked'");
    viewPreVRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailsActivity target = this.target;
    // Clearing target before the nulling below means a repeated unbind fails here and never
    // touches the released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEdit = null;
    target.llEdit = null;
    target.mImgSwitchCommentType = null;
    target.mTVPublish = null;
    target.mBtnPublish = null;
    target.mBtnPressToSpeak = null;

    // Removing the listener stops later clicks from reaching an activity whose view fields are now
    // null.
    viewEtEdit.setOnClickListener(null);
    viewEtEdit = null;
    viewSwitchCommentInput.setOnClickListener(null);
    viewSwitchCommentInput = null;
    viewTvPublish.setOnClickListener(null);
    viewTvPublish = null;
    viewImgPublish.setOnClickListener(null);
    viewImgPublish = null;
    viewPreVRight.setOnClickListener(null);
    viewPreVRight = null;
  }
}
