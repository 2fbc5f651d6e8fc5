/*
 * Binds the progressBar view into DownloadDialog.mProgressBar, throwing if it is missing or of the
 * wrong type. unbind clears the field and throws if called a second time.
 */
package com.alretia.english.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class DownloadDialog_ViewBinding implements Unbinder {
  private DownloadDialog target;

  public DownloadDialog_ViewBinding(DownloadDialog target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DownloadDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
