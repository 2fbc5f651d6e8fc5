/*
 * Shows a centered, fixed-width prompt with a details text and a cancel icon, and hands whichever
 * one was tapped to a caller-supplied listener before closing. The window is sized in the
 * constructor, the views are bound in onCreate when the dialog is first shown, and the click
 * handler reads the listener that setListener stored.
 */
package com.gallalio.commerce.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallalio.commerce.R;

public class ExchangeVipDialog extends Dialog {

    @BindView(R.id.tv_look_details)
    public TextView tvLookDetails;

    @BindView(R.id.img_cancel)
    public ImageView imgCancel;

    public ExchangeVipDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog_transparent);
        setContentView(R.layout.dialog_exchange_vip);
        float widthPercent = 0.81667f;
        // The width is a fixed share of the screen width, truncated to int: on a 1080-pixel-wide
        // display 0.81667 * 1080 = 882.0036, so the window is 882 pixels wide, and its height
        // follows the content.
        int dialogWidth = (int) (widthPercent * getContext().getResources().getDisplayMetrics().widthPixels);
        Window window = getWindow();
        if (null != window) {
            window.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        // The back key closes the dialog, but a touch outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
    }

    public OnVipDialogClickListener listener;

    public void setListener(OnVipDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnVipDialogClickListener{
        void onLookDetailsClick(View v);
        void onCancelClick(View v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens here rather than in the constructor; Dialog runs onCreate on the first
        // show(), so the bound fields stay null until then.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_look_details,R.id.img_cancel})
    public void onViewClicked(View v) {
        // With no listener the tap is ignored and the dialog stays open; with one, either view
        // notifies it and then the dialog closes.
        if (listener == null){
            return;
        }
        switch (v.getId()){
            case R.id.tv_look_details:
                listener.onLookDetailsClick(v);
                break;
            case R.id.img_cancel:
                listener.onCancelClick(v);
                break;
        }
        dismiss();
    }
}
