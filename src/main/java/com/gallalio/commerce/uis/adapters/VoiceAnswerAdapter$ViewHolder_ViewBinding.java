/*
 * Connects a VoiceAnswerAdapter.ViewHolder to its row. The constructor fills the number label,
 * answer image and indicator label from views found by id. unbind clears the holder reference and
 * those three fields, and throws IllegalStateException if called again.
 */
package com.gallalio.commerce.uis.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class VoiceAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public VoiceAnswerAdapter.ViewHolder target;

  @UiThread
  public VoiceAnswerAdapter$ViewHolder_ViewBinding(VoiceAnswerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing view, or one of another class, makes this lookup throw, naming the field in the
    // message.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.imgAnswer = Utils.findRequiredViewAsType(source, R.id.img_answer, "field 'imgAnswer'", ImageView.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceAnswerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.imgAnswer = null;
    target.tvIndicator = null;
  }
}
