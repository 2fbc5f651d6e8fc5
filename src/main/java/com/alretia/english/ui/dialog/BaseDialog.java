package com.alretia.english.ui.dialog;

public class BaseDialog extends android.app.Dialog {
    /**
     * Constructor is protected, so only subclasses can create one.
     */
    protected BaseDialog() {
        super(null);
    }
}
