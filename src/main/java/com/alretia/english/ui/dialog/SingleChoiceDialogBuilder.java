/*
 * Builds an AlertDialog with an info icon that lists the choices as radio items and forwards each
 * tap to the caller's listener along with the tapped index. Set the title with setTitle before
 * show(), which builds and displays the dialog.
 */
package com.alretia.english.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

public class SingleChoiceDialogBuilder {
    private android.app.AlertDialog.Builder builder;
    private Context context;
    public SingleChoiceDialogBuilder(Activity activity, String[] choices, DialogInterface.OnClickListener callback) {
        this.context = activity;
        this.builder = new android.app.AlertDialog.Builder(activity);
        this.builder.setIcon(context.getDrawable(android.R.drawable.ic_dialog_info));
        // The -1 means no item starts checked. Tapping an item does not close the dialog, so the
        // callback must dismiss it when needed.
        this.builder.setSingleChoiceItems(choices, -1, callback);
    }
    public android.app.AlertDialog show() {
        return this.builder.show();
    }
    public SingleChoiceDialogBuilder setTitle(int resId) {
        this.builder.setTitle(this.context.getString(resId));
        return this;
    }
}
