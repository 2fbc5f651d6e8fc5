/*
 * A centered dialog with a test option and a cancel option, sized to 76% of screen width. The
 * constructor inflates the layout and sizes the window. onCreate binds the views and switches the
 * window to fullscreen immersive mode. Either option reports to the listener given through
 * setListener and then dismisses the dialog. With no listener, a click does nothing and the dialog
 * stays open.
 */
package com.gallalio.commerce.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallalio.commerce.R;

public class TestDialog extends Dialog {
    @BindView(R.id.tv_go_test)
    public TextView tvGoTest;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    /**
     * Null until setListener runs; while null, clicks neither call back nor dismiss.
     */
    public TestDialogListener listener;

    public TestDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog_transparent);
        setContentView(R.layout.dialog_test);

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // For example, a screen 1080 px wide gives 1080 * 0.76 = 820.8, truncated to 820 px.
        int width = (int) (dm.widthPixels * 0.760f);

        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    public void setListener(TestDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show, so tvGoTest and tvCancel are null until the dialog has
        // been shown once.
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Immersive mode: hide status and navigation bars
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    @OnClick({R.id.tv_go_test, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Returning here also skips dismiss, which is why the dialog stays up without a listener.
        if (listener == null) {
            return;
        }
        // Both ids share this handler through the binding, so the view id is the only way to tell
        // them apart.
        switch (view.getId()) {
            case R.id.tv_cancel:
                listener.onCancelClick();
                break;
            case R.id.tv_go_test:
                listener.onTestClick();
                break;
        }
        // Dismisses after either callback, so a listener does not need to close the dialog itself.
        dismiss();
    }

    @Override
    public void show() {
        super.show();

    }



    public interface TestDialogListener {
        void onCancelClick();
        void onTestClick();
    }
}
