/*
 * Full-screen ad popup that appears only after its image has loaded. The constructor inflates
 * layout_ad_window and binds mImage and the two click handlers through ButterKnife. It then builds
 * a non-cancelable dialog with its own window animation. showAd loads imageUrl into mImage, and in
 * the load callback shows the dialog and installs the content view at full size. Tapping the image
 * dismisses the dialog and then notifies the listener. The close button only dismisses it.
 */
package com.alretia.english.ui.dialog;

import app.utils.ImageHelper;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytarix.base.BaseActivity;
import com.gallalio.commerce.R;

/**
 * 广告对话框
 */
public class BaseAdDialog {

    @BindView(R.id.img_ad)
    ImageView mImage;

    private String imageUrl;
    private AlertDialog dialog;
    private final AdClickListener listener;
    private View contentView;
    private final BaseActivity activity;

    public BaseAdDialog(BaseActivity context, String url, AdClickListener listener) {
        activity = context;
        this.listener = listener;
        imageUrl = url;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Dialog_Ad);
        // Back and outside taps cannot dismiss it, so the image and the close button are the only
        // ways out.
        builder.setCancelable(false);

        contentView = LayoutInflater.from(context).inflate(R.layout.layout_ad_window, null);
        ButterKnife.bind(this, contentView);

        dialog = builder.create();
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

    public void showAd() {
        // the dialog is shown once the image has been loaded
        ImageHelper.displayWithCallback(imageUrl, mImage, () -> {
            if (dialog != null) {
                dialog.show();

                Window window = dialog.getWindow();
                // An AlertDialog builds its own layout when it is first shown, so the custom view
                // must be set after show or the alert layout would replace it.
                window.setContentView(contentView);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
    }

    @OnClick(R.id.img_ad)
    void clickImg() {
        // The dialog is dismissed before the listener runs, so any screen the listener opens
        // starts with the ad already closed.
        close();
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @OnClick(R.id.btn_close)
    void close() {
        dialog.dismiss();
    }

    public interface AdClickListener {
        void onAdClick();
    }
}
