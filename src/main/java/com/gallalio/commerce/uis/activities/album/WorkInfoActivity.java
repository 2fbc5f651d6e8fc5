/*
 * Shows one work in a two-tab pager, with a text-content tab and a key-vocabulary tab; the work id
 * and starting tab come from intent extras.
 */
package com.gallalio.commerce.uis.activities.album;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

import com.leo.afbaselibrary.uis.activities.BaseTabActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.TabTypeEntity;

import shared.library.base.ui.adapters.TabFragmentAdapter;
import shared.base.core.util.DensityUtils;
import shared.app.main.ui.fragments.work.WorkTextFragment;
import shared.app.main.ui.fragments.work.WorkVocabularyFragment;

public class WorkInfoActivity extends BaseTabActivity<TabTypeEntity> {

    public long workId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_info;
    }

    @Override
    public String getToolbarTitle() {
        // workId is read here and defaults to 0 when the "value_1" extra is missing; both tab
        // fragments are built from it.
        workId = getIntent().getLongExtra("value_1", 0);
        return "文本/单词";
    }

    @Override
    public void initTabs() {
        tabs.add(new TabTypeEntity("文本内容", 1));
        tabs.add(new TabTypeEntity("重点词汇", 2));
        // A limit of 2 is at least the one other page, so both tab fragments stay alive while the
        // user switches.
        viewPager.setOffscreenPageLimit(2);
        notifyTabsChanged();
        // The requested tab index is applied only when it is in range. For example, -1 or 5 leaves
        // the pager on its first page.
        int position = getIntent().getIntExtra("value_2", 0);
        if (position >= 0 && position < tabs.size())
            viewPager.setCurrentItem(position);
    }

    @NonNull
    @Override
    public PagerAdapter createPagerAdapter() {
        return new TabFragmentAdapter<>(getSupportFragmentManager(), tabs, this);
    }

    @Override
    public void initTabLayout() {
        tabLayout.setTextSize(DensityUtils.dpToPx(16.0F));
    }

    @Override
    public Fragment getFragment(int index) {
        // The tab's type picks the fragment: 1 gives text, 2 gives vocabulary, and any other type
        // falls back to the text fragment.
        int type = tabs.get(index).getType();
        switch (type) {
            case 1:
                return WorkTextFragment.newInstance(workId);
            case 2:
                return WorkVocabularyFragment.newInstance(workId);
        }
        return WorkTextFragment.newInstance(workId);
    }
}
