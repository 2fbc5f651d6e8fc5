/*
 * A centered dialog, about 63% of screen width, that shows a level number and a return option.
 * showLevel writes the level label and shows the dialog. Tapping return calls the optional
 * listener's onConfirm and then dismisses.
 */
package com.gallalio.commerce.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallalio.commerce.R;

public class TestSuccessDialog extends Dialog {

    public TestSuccessDialogListener listener;
    public TextView tvLevel;

    public TestSuccessDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog_transparent);
        setContentView(R.layout.dialog_test_success);
        // Looked up directly after setContentView rather than bound in onCreate, so showLevel can
        // write to it before the first show.
        tvLevel = findViewById(R.id.tv_levelid);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // For example, a screen 1080 px wide gives 1080 * 0.634667 = 685.44, truncated to 685 px.
        int width = (int) (dm.widthPixels * 0.634667f);

        Window window = getWindow();
        if (window != null) {
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    public void showLevel(long levelId){
        // levelId is formatted with %s, so 3 makes the label end in "L3".
        tvLevel.setText(String.format("您的等级是：L%s",levelId));
        super.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here hooks up only the return click, which becomes live once the dialog has been
        // shown.
        ButterKnife.bind(this);
    }

    public void setListener(TestSuccessDialogListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.tv_return)
    public void onViewClicked() {
        if (listener != null) {
            listener.onConfirm();
        }
        // Dismisses whether or not a listener is set.
        dismiss();
    }

    public interface TestSuccessDialogListener {
        void onConfirm();
    }
}
