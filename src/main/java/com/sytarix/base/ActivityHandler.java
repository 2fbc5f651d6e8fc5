/*
 * Runs the loading-dialog and toast requests that BaseActivity posts as messages, on the looper of
 * the thread that built the handler. It reads and writes the activity's dialog fields directly:
 * the dismissed flag, the show time and the dialog itself. A start message shows the dialog and
 * arms an auto-close timer. A stop message holds the dialog up for a minimum time before it
 * dismisses it.
 */
package com.sytarix.base;

import android.os.Handler;
import android.os.Message;

import app.utils.FileLogger;

import com.sytarix.app.BaseAppApplication;

class ActivityHandler extends Handler {
    final BaseActivity activity;

    ActivityHandler(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // This code arrives only from the timer armed on start. It becomes a stop request, so
            // a dialog left open for DIALOG_AUTO_CLOSE_TIMEOUT (30000 ms) is closed.
            case BaseActivity.MSG_CHECK_LOADING_DIALOG:
                activity.mActivityHandler.sendEmptyMessage(BaseActivity.MSG_STOP_LOADING);
                break;
            case BaseActivity.MSG_SHOW_TOAST:
                if (msg.obj != null)
                    ((BaseAppApplication) activity.getApplication()).showToast(msg.obj.toString());
                break;
            case BaseActivity.MSG_START_LOADING:
                try {
                    // The flag blocks a second show when start is sent twice. A repeated start
                    // only re-arms the timer below.
                    if (activity.mLoadingDialogDismissed) {
                        activity.mLoadingDialogDismissed = false;
                        activity.mLoadingDialog.showDialog(activity.getSupportFragmentManager(), activity.TAG);
                        activity.mLoadingDialogShowStart = System.currentTimeMillis();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The timer is armed even when showing threw or the dialog was already up.
                activity.mActivityHandler.sendEmptyMessageDelayed(BaseActivity.MSG_CHECK_LOADING_DIALOG, BaseActivity.DIALOG_AUTO_CLOSE_TIMEOUT);
                break;
            case BaseActivity.MSG_STOP_LOADING:
                // A stop with no dialog showing does nothing, and it also leaves any pending timer
                // in place.
                if (activity.mLoadingDialogDismissed) {
                    return;
                }
                long showTime = System.currentTimeMillis() - activity.mLoadingDialogShowStart;
                activity.mActivityHandler.removeMessages(BaseActivity.MSG_CHECK_LOADING_DIALOG);
                // This enforces DIALOG_MIN_SHOW_TIME. For example, a dialog shown 200 ms ago gets
                // its stop re-posted after 500 - 200 = 300 ms.
                if (showTime < BaseActivity.DIALOG_MIN_SHOW_TIME) {
                    sendMessageDelayed(obtainMessage(BaseActivity.MSG_STOP_LOADING), BaseActivity.DIALOG_MIN_SHOW_TIME - showTime);
                } else {
                    try {
                        activity.mLoadingDialog.dismissDialog();
                    } catch (Exception e) {
                        FileLogger.logThrowable(e);
                    }
                    // The flag is set even when dismissDialog threw, so the next start can show a
                    // dialog again.
                    activity.mLoadingDialogDismissed = true;
                }
                break;
        }
    }
}
