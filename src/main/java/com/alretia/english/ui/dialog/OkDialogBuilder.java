/*
 * Builds a single-button AlertDialog whose title and message are set by chained calls before
 * show(). Unlike MessageDialogBuilder, it has no default title and no cancel button.
 */
package com.alretia.english.ui.dialog;

import android.app.Activity;
import android.content.Context;

import com.gallalio.commerce.R;

public class OkDialogBuilder {
    private android.app.AlertDialog.Builder builder;
    private Context context;

    public OkDialogBuilder(Activity activity, MessageDialogBuilder.ConfirmCallback confirmCallback) {
        this.context = activity;
        this.builder = new android.app.AlertDialog.Builder(activity);
        this.builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            // The callback is called without a null check, so confirmCallback must not be null or
            // tapping OK throws.
            confirmCallback.onConfirm();
        });
    }

    public android.app.AlertDialog show() {
        return this.builder.show();
    }

    public OkDialogBuilder setMessage(int resId) {
        this.builder.setMessage(this.context.getString(resId));
        return this;
    }

    public OkDialogBuilder setTitle(int resId) {
        this.builder.setTitle(this.context.getString(resId));
        return this;
    }
}
