/*
 * Thin Dialog subclass with a protected constructor, so only subclasses or this package create it.
 */
package com.alretia.english.ui.dialog;

import android.content.Context;

public class BaseDialog extends android.app.Dialog {
    protected BaseDialog(Context context) {
        super(context);
    }
}
