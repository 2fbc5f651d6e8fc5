/*
 * Shows an ad image in a full-screen window whose content frame is 76% of the screen wide and
 * whose container has a capped height. Like PopAdDialog, whose listener type it shares, it records
 * each view per user. The constructor works out a height cap from the screen and status bar
 * heights, and onCreate, which runs on the first show, binds the views and applies that cap.
 * showAd may replace the cap using its statusHeight argument, then sizes the frame and the image
 * before writing the view record.
 */
package com.gallalio.commerce.uis.dialogs;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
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
import com.gallalio.commerce.uis.widgets.MaxHeightLinearLayout;
import com.gallalio.commerce.uis.widgets.ProportionFrameLayout;

import shared.base.core.util.DensityUtils;
import app.shared.core.net.UserManager;
import common.app.core.util.ActivityUtils;

import java.util.List;

import org.litepal.LitePal;

/**
 * 页面中间弹窗展示图片
 */

public class PopAdDialogHalf extends Dialog {
    @BindView(R.id.ll_root)
    public LinearLayout llRoot;
    @BindView(R.id.mhll)
    public MaxHeightLinearLayout mhll;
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

    /**
     * Reuses PopAdDialog's callback type, so one listener implementation serves both dialogs.
     */
    public PopAdDialog.OnAdClickListener listener;
    public AdEntity adEntity;
    public int screenWidth;
    public int maxHeight;

    public PopAdDialogHalf(@NonNull Context context) {
        super(context, R.style.normal_dialog_transparent);
        setContentView(R.layout.dialog_pop_ad_half);
        // The starting cap adds the status bar height to the screen height that DensityUtils
        // reports; onCreate applies it unchanged.
        maxHeight = DensityUtils.getScreenHeight(context) + ActivityUtils.getStatusBarHeight(context);
        screenWidth = DensityUtils.getScreenWidth(context);
        Window window = getWindow();
        if (null != window) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     *
     * @param adEntity 广告详情实体
     * @param statusHeight 高度，大于 0 时用于重新计算最大高度
     * @param bitmap 图片资源
     */
    public void showAd(AdEntity adEntity, int statusHeight, Bitmap bitmap) {
        super.show();
        // A positive statusHeight replaces the cap, so 1600 with a 60-pixel status bar gives 1660.
        // Zero or a negative value keeps the constructor's value.
        if (statusHeight > 0) {
            maxHeight = statusHeight + ActivityUtils.getStatusBarHeight(getContext());
        }
        this.adEntity = adEntity;

        float proportion = 0f;
        float originalWidth = bitmap.getWidth();
        float originalHeight = bitmap.getHeight();
        if(originalWidth!=0 && originalHeight!=0){
            proportion = originalWidth/originalHeight;
        }
        pflImage.setProporty(proportion);
        // The cast requires flContent to sit directly inside a LinearLayout. The width becomes 76%
        // of the screen, truncated: 1080 * 0.76 = 820.8, so 820 pixels. If the frame has no layout
        // params, the width, the cap and the close-icon visibility are all left unchanged.
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) flContent.getLayoutParams();
        if (null != contentParams) {
            contentParams.width = (int)(screenWidth * 0.76f);
            if(maxHeight > 0){
                // The container's cap is maxHeight less 70 dp. If dpToPx(70) yields 210, a cap of
                // 1660 becomes 1450, which replaces the value set in onCreate.
                mhll.setmMaxHeight(maxHeight - DensityUtils.dpToPx(70.0f));
            }
            imgCancel2.setVisibility(View.GONE);
            imgCancel.setVisibility(View.VISIBLE);
            flContent.setLayoutParams(contentParams);
        }

        imgLarge.setImageBitmap(bitmap);

        recordAdPlayed(adEntity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This runs before showAd adjusts anything, because showAd calls show() first; showAd may
        // then lower the cap.
        mhll.setmMaxHeight(maxHeight);
    }

    @OnClick({R.id.img_large, R.id.img_cancel, R.id.img_cancel_2,R.id.ll_root})
    public void onViewClicked(View view) {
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
        // Existing rows for this user and ad only get a new time. Otherwise a single row is
        // inserted, and a save failure is printed and swallowed.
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

    public void setListener(PopAdDialog.OnAdClickListener listener) {
        this.listener = listener;
    }
}
