/*
 * Shows an ad image in a full-screen window with the status bar hidden, reports a tap on the image
 * to a listener, and records in a LitePal table that the current user saw the ad. A caller creates
 * the dialog, optionally sets the listener, then calls showAd with the bitmap. showAd shows the
 * dialog first, which binds the views, then sizes the image frame to the bitmap's aspect ratio and
 * writes the view record. A tap on the image, on either close icon or on the root layout closes
 * the dialog.
 */
package com.gallalio.commerce.uis.dialogs;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.AdEntity;
import com.gallalio.commerce.entities.AdPlayedEntity;
import com.gallalio.commerce.uis.widgets.ProportionFrameLayout;

import app.shared.core.net.UserManager;

import java.util.List;

import org.litepal.LitePal;

/**
 * 页面中间弹窗展示图片
 */

public class PopAdDialog extends Dialog {
    @BindView(R.id.ll_root)
    public LinearLayout llRoot;

    @BindView(R.id.pfl_image)
    public ProportionFrameLayout pflImage;
    @BindView(R.id.img_large)
    public ImageView imgLarge;
    @BindView(R.id.img_cancel)
    public ImageView imgCancel;
    @BindView(R.id.img_cancel_2)
    public ImageView imgCancel2;
    @BindView(R.id.fl_content)
    public FrameLayout flContent;

    public OnAdClickListener listener;
    public AdEntity adEntity;

    public PopAdDialog(@NonNull Context context) {
        super(context, R.style.dialog_pops);
        setContentView(R.layout.dialog_pop_ad);
        Window window = getWindow();
        if (null != window) {
            // The fullscreen flags hide the status bar and let the layout extend beneath it. From
            // Android P on, short-edge cutout mode lets the content reach into a display cutout,
            // and setAttributes is needed for the changed params to take effect.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
            }
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }

    }

    public void showAd(AdEntity adEntity, int heightOffset, Bitmap bitmap) {
        // show() must come first: on the first call it runs onCreate, which binds the views used
        // below.
        super.show();
        this.adEntity = adEntity;
        imgCancel2.setVisibility(View.VISIBLE);
        imgCancel.setVisibility(View.GONE);
        // The ratio is width over height, so an 800 x 1200 bitmap gives 0.6667. If either side is
        // 0 the ratio stays 0 rather than dividing by zero. bitmap must be non-null.
        float proportion = 0f;
        float originalWidth = bitmap.getWidth();
        float originalHeight = bitmap.getHeight();
        if(originalWidth!=0 && originalHeight!=0){
            proportion = originalWidth/originalHeight;
        }
        pflImage.setProporty(proportion);
        imgLarge.setImageBitmap(bitmap);

        recordAdPlayed(adEntity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_large, R.id.img_cancel, R.id.img_cancel_2,R.id.ll_root})
    public void onViewClicked(View view) {
        // Only the large image notifies the listener, and every click closes the dialog whether or
        // not a listener is set.
        if (null != listener && R.id.img_large == view.getId()) {
            listener.onAdClick(adEntity);
        }
        dismiss();
    }

    public final void recordAdPlayed(AdEntity adEntity) {
        AdPlayedEntity entity = new AdPlayedEntity(adEntity.getAdId(), System.currentTimeMillis(), UserManager.getInstance().getUserId());
        //判断是否存在
        List<AdPlayedEntity> entities = LitePal.where("ownerId = ? and adId = ?",
                String.valueOf(entity.getOwnerId()), String.valueOf(entity.getAdId()))
                .find(AdPlayedEntity.class);
        // If rows already exist for this user and ad, every matching row gets a fresh time.
        // Otherwise one new row is saved, and a failed save is only printed, so no record is kept.
        if (null != entities && entities.size() > 0) {
            //存在则只更新时间
            ContentValues values = new ContentValues();
            values.put("time", System.currentTimeMillis());
            LitePal.updateAll(AdPlayedEntity.class, values, "ownerId = ? and adId = ?",
                    String.valueOf(entity.getOwnerId()), String.valueOf(entity.getAdId()));
        } else {
            //新增记录
            try {
                entity.saveThrows();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setListener(OnAdClickListener listener) {
        this.listener = listener;
    }

    public interface OnAdClickListener{
        /**
         * 点击广告提交
         * @param adEntity
         */
        void onAdClick(AdEntity adEntity);
    }
}
