// Stands in for the Aliyun player view module's dialog around the "more" panel.
package com.aliyun.vodplayerview.view.choice;

import android.app.Dialog;
import android.content.Context;

public class AlivcShowMoreDialog extends Dialog {
    public AlivcShowMoreDialog(Context context) {
        super(context);
    }
}
