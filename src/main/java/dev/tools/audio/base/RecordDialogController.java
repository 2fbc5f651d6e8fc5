/*
 * Shows a plain Dialog for the length of a voice recording, times it from the moment it opens, and
 * swaps its title between the recording, want-to-cancel and too-short texts. setTitle ignores
 * calls while no dialog is showing, and dismissDialog drops the dialog so that getRecordSeconds
 * falls back to 0.
 */
package dev.tools.audio.base;

import android.app.Dialog;
import android.os.SystemClock;

import com.leo.afbaselibrary.uis.activities.BaseActivity;

/** The dialog shown while a voice recording runs: recording, release to cancel, too short. */
public class RecordDialogController {
    public final BaseActivity activity;
    public final boolean blockActivity;
    public final String fileName;
    public Dialog dialog;
    public long startTime;

    public RecordDialogController(BaseActivity activity, boolean blockActivity, String fileName) {
        this.activity = activity;
        this.blockActivity = blockActivity;
        this.fileName = fileName;
    }

    public void showRecordingDialog() {
        startTime = SystemClock.elapsedRealtime();
        dialog = new Dialog(activity);
        // With blockActivity set, the back key can't close the dialog.
        dialog.setCancelable(!blockActivity);
        dialog.show();
        showRecording();
    }

    public float getRecordSeconds() {
        // Seconds since showRecordingDialog; for example, opened at 10000 ms and read at 11500 ms
        // gives 1.5.
        return dialog == null ? 0 : (SystemClock.elapsedRealtime() - startTime) / 1000f;
    }

    public void showRecording() {
        setTitle("手指上滑，取消发送");
    }

    public void showWantToCancel() {
        setTitle("松开手指，取消发送");
    }

    public void showTooShort() {
        setTitle("录音时间过短");
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void dismissDialog(String filePath) {
        dismissDialog();
    }

    void setTitle(String text) {
        if (dialog != null) {
            dialog.setTitle(text);
        }
    }
}
