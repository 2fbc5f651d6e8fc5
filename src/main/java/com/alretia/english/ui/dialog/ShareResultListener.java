/*
 * Turns the JShare SDK's share result into a toast. Cancel, success and error each show a fixed
 * message and ignore the platform, action code and error details passed in.
 */
package com.alretia.english.ui.dialog;

import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;

import com.sytarix.app.BaseAppApplication;
import com.gallalio.commerce.R;

import java.util.HashMap;

class ShareResultListener implements PlatActionListener {
  final ShareOptionDialog dialog;

    ShareResultListener(ShareOptionDialog dialog) {
        this.dialog = dialog;
    }

  @Override
  public void onCancel(Platform platform, int action) {
    BaseAppApplication.getInstance().showToast(R.string.share_canceled);
  }

  @Override
  public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
      BaseAppApplication.getInstance().showToast(R.string.share_success);
  }

  @Override
  public void onError(Platform platform, int action, int errorCode, Throwable error) {
      BaseAppApplication.getInstance().showToast(R.string.share_failed);
  }
}
