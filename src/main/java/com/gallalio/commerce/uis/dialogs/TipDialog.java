/*
 * A message dialog that carries one payload of type T. showMessage stores the payload, shows the
 * dialog and sets the text. A click on ensure or cancel passes that payload to the matching
 * listener method, a click on close calls neither, and all three dismiss. getLayoutId lets a
 * subclass supply another layout, which must still contain every bound id.
 */
package com.gallalio.commerce.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallalio.commerce.R;

public class TipDialog<T> extends Dialog {
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_ensure)
    public TextView tvEnsure;

    /**
     * Payload handed back to the listener; the one-argument showMessage resets it to null.
     */
    public T data;

    public TipDialogListener<T> listener;

    public TipDialog(Context context) {
        super(context, R.style.normal_dialog_small);
        // getLayoutId is called from this constructor, so an override runs before the subclass's
        // own fields are initialised.
        setContentView(getLayoutId());
        // For example, a screen 1080 px wide gives 1080 * 0.72 = 777.6, truncated to 777 px.
        int dialogWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.72f);
        Window window = getWindow();
        if (window != null) window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setListener(TipDialogListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_cancel, R.id.tv_ensure, R.id.img_close})
    public void onViewClicked(View view) {
        if (listener != null) {
            switch (view.getId()) {
                case R.id.tv_ensure:
                    listener.onEnsure(data);
                    break;
                case R.id.tv_cancel:
                    listener.onCancel(data);
                    break;
                // Close only dismisses and reports nothing to the listener.
                case R.id.img_close:
                    break;
            }
        }
        // Runs even when no listener is set, so every bound click closes the dialog.
        dismiss();
    }

    public void showMessage(CharSequence message) {
        showMessage(message, null);
    }

    public void showMessage(CharSequence message, T data) {
        this.data = data;
        // Shown before the text is set because tvContent is bound in onCreate on the first show;
        // on a fresh dialog it is still null before this call.
        super.show();
        tvContent.setText(message);
    }

    public int getLayoutId() {
        return R.layout.dialog_tip;
    }

    public interface TipDialogListener<K> {
        void onEnsure(K data);

        void onCancel(K data);
    }
}
