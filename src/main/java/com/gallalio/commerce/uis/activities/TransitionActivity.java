/*
 * Intro screen that pages through transition entries in full screen with a dot indicator, and
 * moves on to MainActivity when the pager adapter calls back onContinue.
 */
package com.gallalio.commerce.uis.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.TransitionEntity;
import com.gallalio.commerce.uis.adapters.TransitionViewPagerAdapter;
import com.gallalio.commerce.uis.widgets.viewpager.ViewPagerIndicator;

import com.leo.afbaselibrary.utils.AppVersionUtils;
import modules.app.core.data.PreferenceUtils;
import common.app.core.util.ActivityUtils;

import java.util.ArrayList;

/**
 * 启动页界面(介绍页)
 */
public class TransitionActivity extends BaseActivity
        implements TransitionViewPagerAdapter.TransitionActionListener {

    @BindView(R.id.vp_transition)
    public ViewPager vpTransition;
    @BindView(R.id.ll_indicator)
    public LinearLayout llIndicator;

    @Override
    public int getLayoutId() {
        // Full screen is set as a side effect of supplying the layout id, so it takes effect
        // whenever the base class asks for the layout.
        ActivityUtils.setFullScreen(this);
        return R.layout.activity_transition;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        ArrayList<TransitionEntity> dataList = new ArrayList<>();
        TransitionViewPagerAdapter adapter = new TransitionViewPagerAdapter(this, dataList);
        adapter.setListener(this);
        vpTransition.setAdapter(adapter);
        // Keeping as many offscreen pages as the adapter has keeps every page alive while swiping.
        vpTransition.setOffscreenPageLimit(adapter.getCount());
        // The indicator is built with the same page count, with dots 5dp high, 24dp wide and 6dp
        // apart, drawn from the transition_indicator selector.
        new ViewPagerIndicator.Builder(this, vpTransition, llIndicator, adapter.getCount()).
                setDotHeightByDp(5)
                .setDotWidthByDp(24)
                .setMarginByDp(6)
                .setSelectorDrawable(R.drawable.transition_indicator)
                .build();
    }

    @Override
    public void onContinue() {
        // The current version code is saved before leaving, and finish removes this screen so Back
        // does not return to it.
        PreferenceUtils.put("first_lauch_versioncode", AppVersionUtils.getVersionCode(this));
        openActivity(MainActivity.class);
        finish();
    }

}
