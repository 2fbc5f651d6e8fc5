/*
 * Binds the progressBar view from the dialog layout into BaseDownloadDialog.mProgressBar. It
 * throws if the view is missing or is not a ProgressBar. unbind clears the field and may be called
 * only once.
 */
package com.alretia.english.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class BaseDownloadDialog_ViewBinding implements Unbinder {
  private BaseDownloadDialog target;

  public BaseDownloadDialog_ViewBinding(BaseDownloadDialog target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BaseDownloadDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
