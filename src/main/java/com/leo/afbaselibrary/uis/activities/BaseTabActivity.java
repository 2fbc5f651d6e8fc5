/*
 * Creates the pager and its adapter, links the tab strip to the pager, then lets the subclass
 * style the strip and fill the tabs. The adapter exists before any tab does. After filling or
 * changing tabs, the subclass calls notifyTabsChanged, which refreshes the pages and reapplies the
 * tab text size.
 */
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.leo.afbaselibrary.R;

import java.util.ArrayList;
import java.util.List;

import lib.tabs.widget.TitledTabLayout;
import lib.tabs.widget.listener.TitledTab;
import shared.library.base.ui.adapters.TabFragmentAdapter;

/**
 * A tab strip (tab_layout) over a ViewPager (view_pager) of fragments: subclasses fill tabs in
 * initTabs, then call notifyTabsChanged; getFragment makes each page.
 */
public abstract class BaseTabActivity<T extends TitledTab> extends BaseActivity implements TabFragmentAdapter.FragmentProvider {
    /**
     * Final: tabs change by editing this list in place, never by replacing it.
     */
    public final List<T> tabs = new ArrayList<>();
    public ViewPager viewPager;
    public TitledTabLayout tabLayout;
    public PagerAdapter pagerAdapter;

    public abstract void initTabs();

    @NonNull
    public abstract PagerAdapter createPagerAdapter();

    public void initTabLayout() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        viewPager = (ViewPager) findView(R.id.view_pager);
        tabLayout = (TitledTabLayout) findView(R.id.tab_layout);
        pagerAdapter = createPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // initTabLayout is an empty hook that runs after the strip is linked to the pager and
        // before initTabs.
        initTabLayout();
        initTabs();
    }

    public void notifyTabsChanged() {
        // Needed after every change to tabs; the pager does not see edits to the list until it is
        // notified.
        pagerAdapter.notifyDataSetChanged();
        tabLayout.applyTextSize(tabLayout);
    }
}
