/*
 * Sizes the banner container once, after its first layout, to the full screen width with a height
 * of that width times 9/16.
 */
package com.alretia.english.ui.fragment;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.alretia.english.update.ScreenSize;

class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TabFragmentMainPage page;

    BannerLayoutListener(TabFragmentMainPage page){
        this.page=page;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so the relayout caused by setLayoutParams below does
        // not run it again.
        this.page.mBannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewGroup.LayoutParams mParams=this.page.mBannerContainer.getLayoutParams();
        // full screen width, 16:9 height
        mParams.height=(mParams.width= ScreenSize.width)*9/16;
        // For a 1080-pixel-wide screen the height is 1080*9/16 = 607, because integer division
        // drops the fraction.
        this.page.mBannerContainer.setLayoutParams(mParams);
    }
}
