package com.gallalio.commerce.uis.fragments.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.gallalio.commerce.R;
import com.gallalio.commerce.uis.fragments.homepage.LevelFragment;

import common.base.core.ui.fragment.BaseFragment;

/**
 * The home tab: its pages under a tab strip. The level page is here; the recommend page joins as
 * the first page when it comes into the build.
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
        tabLayout = (TabLayout) getView().findViewById(R.id.tab_layout);
        viewPager = (ViewPager) getView().findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new LevelFragment();
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "等级";
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }
}
