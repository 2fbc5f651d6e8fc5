/*
 * Builds the home tab's two-page pager and links it to the tab strip, whose labels come from
 * getPageTitle. The child fragment manager holds the pages because they live inside this fragment.
 * getCurrentPosition and setRootBackgroundColor let other code read the page and tint this
 * fragment's view.
 */
package com.gallalio.commerce.uis.fragments.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.gallalio.commerce.R;
import com.gallalio.commerce.uis.fragments.homepage.LevelFragment;
import com.gallalio.commerce.uis.fragments.homepage.RecommendFragment;

import common.base.core.ui.fragment.BaseFragment;

/**
 * The home tab: its pages under a tab strip, the recommend page first, then the level page.
 */
public class HomepageFragment extends BaseFragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tabLayout = getView().findViewById(R.id.tab_layout);
        viewPager = getView().findViewById(R.id.view_pager);
        // FragmentPagerAdapter asks getItem only for a page it does not hold yet. Each fragment
        // created here is therefore made once and then reused.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new RecommendFragment() : new LevelFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "推荐" : "等级";
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    public int getCurrentPosition() {
        // 0 is the recommend page, 1 the level page.
        return viewPager.getCurrentItem();
    }

    /** The recommend page tints the home tab behind its banner. */
    public void setRootBackgroundColor(int color) {
        // Needs the view to exist, as getView is null before it is created.
        getView().setBackgroundColor(color);
    }
}
