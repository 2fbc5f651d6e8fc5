/*
 * Connects the banner ViewPager to TabFragmentMainPage. Selecting a page updates the indicator and
 * the banner name, and the scroll state decides whether the page's auto scroll runs.
 */
package com.alretia.english.ui.fragment;

import android.support.v4.view.ViewPager;
import android.util.Log;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final TabFragmentMainPage page;

    BannerPageChangeListener(TabFragmentMainPage page){
        this.page=page;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The idle state restarts auto scroll.
        Log.d(page.TAG, "onPageScrollStateChanged()---");
        if (state == ViewPager.SCROLL_STATE_IDLE){
            this.page.startAutoScroll();
        }else {
            // Any drag or settle clears every pending message and callback on bannerHandler,
            // because a null token matches all of them.
            this.page.bannerHandler.removeCallbacksAndMessages(null) ;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
         this.page.selectIndicator(position);
         this.page.updateBannerName(position);
    }
}
