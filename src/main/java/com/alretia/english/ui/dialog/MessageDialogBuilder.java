/*
 * Wraps AlertDialog.Builder into a fixed confirm dialog whose title is always the hint string and
 * which has exactly two buttons, cancel and OK. Each button dismisses the dialog first and then
 * calls its own optional callback. Callers set the message through setMessage before show(), which
 * builds and displays the dialog in one step.
 */
package com.alretia.english.ui.dialog;

import android.app.Activity;
import android.content.Context;

import com.gallalio.commerce.R;

public class MessageDialogBuilder {
    private android.app.AlertDialog.Builder builder;
    private Context context;

    public MessageDialogBuilder(Activity activity, ConfirmCallback confirmCallback) {
        // With no cancel callback, the cancel button only dismisses the dialog.
        this(activity, confirmCallback, null);
    }

    public MessageDialogBuilder(Activity activity, ConfirmCallback confirmCallback, CancelCallback cancelCallback) {
        this.context = activity;
        this.builder = new android.app.AlertDialog.Builder(activity);
        this.builder.setTitle(R.string.hint);
        this.builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                dialog.dismiss();
                // Either callback may be null. In that case the null checks leave the button doing
                // nothing beyond closing the dialog.
                if (cancelCallback != null) {
                    cancelCallback.onCancel();
                }
        });
        this.builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            if (confirmCallback != null) {
                confirmCallback.onConfirm();
            }
        });
    }

    public android.app.AlertDialog show() {
        return this.builder.show();
    }

    /**
     * Resolves resId to text through the activity and returns this, so calls can be chained before
     * show().
     */
    public MessageDialogBuilder setMessage(int resId) {
        this.builder.setMessage(this.context.getString(resId));
        return this;
    }

    public interface ConfirmCallback {
        public void onConfirm();
    }

    public interface CancelCallback {
        public void onCancel();
    }
}
