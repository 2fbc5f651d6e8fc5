/*
 * Shows a full-screen window holding a supplied bitmap, with cancel and OK buttons. OK closes the
 * dialog and opens the award's jump URL through HtmlActivity. The bitmap and the award are fixed
 * in the constructor, and the image is set in onCreate, which runs on the first show.
 */
package com.gallalio.commerce.uis.dialogs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.VipBoughtAwardEntity;
import com.gallalio.commerce.uis.activities.HtmlActivity;

/**
 * 弹出显示图片-点击链接跳转网页
 */

public class PopImageLinkDialog extends Dialog {
    public BaseActivity activity;
    public final Bitmap bitmap;
    @BindView(R.id.dialog_pop_img_bg)
    public ImageView mImagePop;
    public VipBoughtAwardEntity award;

    public PopImageLinkDialog(@NonNull BaseActivity context, VipBoughtAwardEntity award, Bitmap bitmap) {
        super(context, R.style.normal_dialog_transparent);
        this.activity = context;
        this.bitmap = bitmap;
        this.award = award;
        setContentView(R.layout.dialog_pop_image);
        // Neither the back key nor an outside touch closes it, so the user closes it through the
        // two buttons.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        Window window = getWindow();
        if (null != window) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A null bitmap leaves the image view unchanged.
        if (null != bitmap) {
            mImagePop.setImageBitmap(bitmap);
        }
    }
    @OnClick(R.id.btn_cancel)
    public void onCancel() {
        dismiss();
    }

    @OnClick(R.id.btn_ok)
    public void onClickOk() {
        dismiss();

        // award must be non-null at this point, and its jumpUrl is passed to HtmlActivity without
        // any check.
        String jumpUrl = award.jumpUrl;
        HtmlActivity.start(activity, "", jumpUrl);
    }
}
