/*
 * A horizontal bar of equal-width tabs, each added with a fragment class and a TabConfig. A tap
 * goes through the optional judge, then setCurrentSelectedTab. That method calls select, which
 * shows the chosen fragment, hides the rest in one transaction and recolours every tab, then marks
 * the fragment visible and tells the listener. saveState and restoreState carry the selected index
 * across recreation.
 */
package com.leo.afbaselibrary.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leo.afbaselibrary.R;

import java.util.ArrayList;
import java.util.List;

import common.base.core.ui.fragment.TabFragment;

/**
 * Bottom tab bar. Each tab hosts one fragment, made from its class on first selection and kept
 * in the activity's tab_content under the tab's title; selecting a tab shows its fragment and
 * hides the others. A tab can carry an unread badge.
 */
public class TabStripView extends LinearLayout implements View.OnClickListener {
    /**
     * Bundle key under which saveState writes the selected index and restoreState reads it.
     */
    private static final String SELECTED = "tab_strip_selected";

    public final List<TabInfo> tabs = new ArrayList<>();
    /**
     * Stays -1 until the first select, so the first tap on any tab selects it.
     */
    public int currentSelectedTab = -1;
    public TabSelectListener tabSelectListener;
    public ClickJudgeListener clickJudgeListener;

    public static class TabConfig {
        public final int colorRes;
        public final int normalIconRes;
        public final int selectedIconRes;
        public final String title;

        public TabConfig(int colorRes, int normalIconRes, int selectedIconRes, String title) {
            this.colorRes = colorRes;
            this.normalIconRes = normalIconRes;
            this.selectedIconRes = selectedIconRes;
            this.title = title;
        }
    }

    public static class TabInfo {
        public String title;
        public int index;
        public Class<? extends Fragment> fragmentClass;
        public TabConfig config;
        public ImageView icon;
        public TextView titleView;
        public TextView badge;
    }

    public interface TabSelectListener {
        void onTabSelected(TabInfo tab);
    }

    /** Returning true takes the tap: the tab is then not selected. */
    public interface ClickJudgeListener {
        boolean onTabClickJudge(TabInfo tab);
    }

    public TabStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(Class<? extends Fragment> fragmentClass, TabConfig config) {
        View item = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_strip_item, this, false);
        item.setBackgroundResource(config.colorRes);
        TabInfo tab = new TabInfo();
        tab.title = config.title;
        // The index equals the tab's position in tabs, which select and setBadge use to find it.
        tab.index = tabs.size();
        tab.fragmentClass = fragmentClass;
        tab.config = config;
        tab.icon = item.findViewById(R.id.img_tab_icon);
        tab.titleView = item.findViewById(R.id.tv_tab_title);
        tab.badge = item.findViewById(R.id.tv_tab_badge);
        tab.titleView.setText(config.title);
        item.setTag(tab);
        item.setOnClickListener(this);
        tabs.add(tab);
        // Zero width with weight 1 gives every tab an equal share of the bar.
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // New tabs start in the unselected look.
        updateTab(tab, false);
    }

    public void setTabSelectListener(TabSelectListener listener) {
        tabSelectListener = listener;
    }

    public void setClickJudgeListener(ClickJudgeListener listener) {
        clickJudgeListener = listener;
    }

    @Override
    public void onClick(View v) {
        TabInfo tab = (TabInfo) v.getTag();
        // A judge that returns true stops the tap here, before any selection.
        if (clickJudgeListener != null && clickJudgeListener.onTabClickJudge(tab)) {
            return;
        }
        // Tapping the tab that is already selected does nothing.
        if (tab.index != currentSelectedTab) {
            setCurrentSelectedTab(tab.index);
        }
    }

    public int getCurrentSelectedTab() {
        return currentSelectedTab;
    }

    /** Shows the tab's fragment, tells it it is visible and tells the listener. */
    public void setCurrentSelectedTab(int index) {
        // The index must belong to an added tab; otherwise select finds no fragment and returns
        // null.
        Fragment shown = select(index);
        // Only this path marks the fragment visible; restoreState selects without doing so.
        shown.setUserVisibleHint(true);
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(tabs.get(index));
        }
    }

    public Fragment select(int index) {
        // The view's context must be a FragmentActivity, or this cast fails.
        FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment shown = null;
        for (TabInfo tab : tabs) {
            // Fragments are found by tab title, so two tabs with the same title would share one
            // fragment.
            Fragment fragment = fm.findFragmentByTag(tab.title);
            if (tab.index == index) {
                if (fragment == null) {
                    // Created through the fragment's no-argument constructor on first selection
                    // only; later selections reuse the tagged fragment.
                    fragment = Fragment.instantiate(getContext(), tab.fragmentClass.getName());
                    transaction.add(R.id.tab_content, fragment, tab.title);
                } else {
                    transaction.show(fragment);
                }
                shown = fragment;
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            updateTab(tab, tab.index == index);
        }
        // Runs the transaction immediately, so the fragment is in place before select returns, and
        // it does not throw after state has been saved.
        transaction.commitNowAllowingStateLoss();
        currentSelectedTab = index;
        return shown;
    }

    void updateTab(TabInfo tab, boolean selected) {
        tab.icon.setImageResource(selected ? tab.config.selectedIconRes : tab.config.normalIconRes);
        tab.titleView.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.colorAccent : R.color.tab_text_normal));
    }

    public TabFragment findFragment(String title) {
        // Returns null when no fragment has that title yet; a fragment that does exist must be a
        // TabFragment, or the cast throws.
        return (TabFragment) ((FragmentActivity) getContext()).getSupportFragmentManager().findFragmentByTag(title);
    }

    /** Shows count on the tab, or no badge for 0. */
    public void setBadge(int index, long count) {
        TextView badge = tabs.get(index).badge;
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
        // E.g. 5 shows "5" and 150 shows "99+"; 0 hides the badge.
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    public void saveState(Bundle outState) {
        // Saves -1 when no tab has been selected yet.
        outState.putInt(SELECTED, currentSelectedTab);
    }

    /** Selects the saved tab, or the first one, without telling the listener. */
    public void restoreState(Bundle savedInstanceState) {
        // A null bundle and a missing key both pick tab 0; a saved -1 selects no tab.
        select(savedInstanceState == null ? 0 : savedInstanceState.getInt(SELECTED, 0));
    }
}
