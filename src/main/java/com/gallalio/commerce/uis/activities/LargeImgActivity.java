/*
 * Shows a remote picture in a zoomable SketchImageView with a download progress indicator, and a
 * second picture in a LargeImageView held by a ProportionFrameLayout. The base activity calls
 * getLayoutId, initStatusBar and initView, and initView does all of the loading. The second
 * picture is set only when ImageLoader reports success.
 */
package com.gallalio.commerce.uis.activities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.shizhefei.view.largeimage.LargeImageView;
import com.gallalio.commerce.R;
import com.gallalio.commerce.uis.widgets.ProportionFrameLayout;

import common.media.image.loader.ImageLoader;
import common.base.core.util.ImageRequestFactory;
import modules.base.core.utils.StatusBarUtils;
import modules.base.core.utils.statusbar.StatusBarColorUtils;

import me.panpf.sketch.SketchImageView;

public class LargeImgActivity extends BaseSwipeBackActivity {

    @BindView(R.id.img_large)
    public SketchImageView imgLarge;
    @BindView(R.id.img_view)
    public LargeImageView   imgView;

    /**
     * Source of the zoomable picture; initView passes it unchanged to displayImage.
     */
    public String imageUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1560937897418&di=1397a0388d699df940a4629644537b4c&imgtype=0&src=http%3A%2F%2Fphotocdn.sohu.com%2F20130422%2FImg373554305.jpg";

    @Override
    public int getLayoutId() {
        return R.layout.activity_large_img;
    }

    @Override
    public void initStatusBar() {
        // White status bar with light mode on, so the status icons are drawn dark and stay visible
        // against it.
        StatusBarColorUtils.setColor(this, ContextCompat.getColor(this, R.color.white_normal));
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    public void initView(Bundle bundle) {
        imgLarge.setShowDownloadProgressEnabled(true);
        imgLarge.setZoomEnabled(true);
        // This overload also sets the progress indicator colour to opaque red.
        imgLarge.setShowDownloadProgressEnabled(true, Color.parseColor("#ff0000"));
        imgLarge.displayImage(imageUrl);
        // getZoomer() is null-checked, so the animated zoom to scale 3.0 around the point (100,
        // 200) runs only when a zoomer exists.
        if (imgLarge.getZoomer() != null) {
            imgLarge.getZoomer().zoom(3.0f, 100.0f, 200.0f, true);
        }
        // The LargeImageView is disabled before it has any content; it later receives its picture
        // only through setImage in the success callback.
        imgView.setEnabled(false);
        ((ProportionFrameLayout) findViewById(R.id.pfl_image)).setProporty(0.16661525f);
        // The URL is first passed through ImageRequestFactory.resolveUrl. On success the decoded
        // drawable becomes the LargeImageView content, and onError leaves the view as it was.
        ImageLoader.load(this, ImageRequestFactory.getInstance().resolveUrl(this, "http://files.example/img-1555572363-event1080_1562652726000.jpg"), false, new ImageLoader.LoadListener() {
            @Override
            public void onSuccess(Drawable drawable, int imageWidth, int imageHeight) {
                imgView.setImage(drawable);
            }

            @Override
            public void onError(Exception e) {

            }
        });

    }

    @Override
    public String getToolbarTitle() {
        return "大图显示";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
