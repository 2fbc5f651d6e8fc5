/*
 * Search screen that swaps two fragments in one container: a history list while the box is empty,
 * and a result list once a keyword is submitted. Typing only toggles the cancel, search and clear
 * controls. A search runs from the keyboard's search action, the search button or submitSearch,
 * and each of these ends in showFragments. Both fragments are created on first need, kept in
 * fields and reused, and every switch also passes the current keyword to the hidden fragment
 * through saveKeyword.
 */
package com.gallalio.commerce.uis.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.uis.fragments.search.HistoryFragment;

import modules.base.core.utils.StatusBarUtils;
import modules.base.core.utils.statusbar.StatusBarColorUtils;
import lib.shop.common.ui.fragments.search.SearchResultFragment;
import app.shared.core.utils.KeyboardUtils;
import modules.app.core.utils.PriceUtils;

/**
 * 搜索历史界面
 */

public class SearchHistoryActivity extends BaseSwipeBackActivity {

    @BindView(R.id.et_search)
    public AutoCompleteTextView etSearch;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.img_clear)
    public ImageView imgClare;

    public HistoryFragment historyFragment;//历史Fragment
    public SearchResultFragment searchResultFragment;//搜索结果Fragment


    @Override
    public void initView(Bundle savedInstanceState) {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Moves the cursor to the end after every change, so text set by submitSearch is
                // edited from its end.
                etSearch.setSelection(etSearch.getText().length());
                // Clearing the box, including through the clear icon, returns to the history
                // fragment. Non-empty text only swaps the controls and does not search.
                if (TextUtils.isEmpty(PriceUtils.getText(etSearch))) {
                    //没有输入内容
                    tvCancel.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.GONE);
                    imgClare.setVisibility(View.GONE);
                    showFragments("");
                } else {
                    //已经输入内容
                    imgClare.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Empty text is ignored and returns false, which leaves the key to default
                // handling, while true consumes the search action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(etSearch.getText().toString())) {
                    KeyboardUtils.hide(etSearch, SearchHistoryActivity.this);
                    showFragments(etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });

        // Shows the history fragment at start, creating it on this first call.
        showFragments("");
    }

    @Override
    public void initStatusBar() {
        StatusBarColorUtils.setColor(this, ContextCompat.getColor(this, R.color.white_normal));
        StatusBarUtils.setLightMode(this, true);
    }

    /**
     * 提交搜索关键字并进行搜索
     */
    public void submitSearch(String keyWord) {
        if (!TextUtils.isEmpty(keyWord)) {
            // Setting the text fires afterTextChanged first, which shows the search and clear
            // controls for the non-empty keyword.
            etSearch.setText(keyWord);
            KeyboardUtils.hide(etSearch, this);
            showFragments(keyWord);
        }
    }

    /**
     * 根据关键字显示Fragment
     */
    public final void showFragments(String keyWord) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Both existing fragments are hidden first, so only the one chosen below is visible after
        // commit, whatever was shown before.
        if (null != historyFragment) {
            transaction.hide(historyFragment);
        }
        if (null != searchResultFragment) {
            transaction.hide(searchResultFragment);
        }
        if (TextUtils.isEmpty(keyWord)) {
            // A newly created fragment gets no saveKeyword call; only a reused one does.
            if (null == historyFragment) {
                historyFragment = HistoryFragment.newInstance();
                transaction.add(R.id.fl_content, historyFragment);
            } else {
                transaction.show(historyFragment);
                historyFragment.saveKeyword(new Object[]{keyWord});
            }
            if (null != searchResultFragment) {
                searchResultFragment.saveKeyword(new Object[]{keyWord});
            }

        } else {
            // The result fragment gets its first keyword through newInstance. Example: a first
            // search for shoes creates it with shoes and calls history.saveKeyword with shoes, and
            // clearing the box later shows history and hands both fragments an empty keyword.
            if (null == searchResultFragment) {
                searchResultFragment = SearchResultFragment.newInstance(keyWord);
                transaction.add(R.id.fl_content, searchResultFragment);
            } else {
                transaction.show(searchResultFragment);
                searchResultFragment.saveKeyword(new Object[]{keyWord});
            }
            if (null != historyFragment) {
                historyFragment.saveKeyword(new Object[]{keyWord});
            }
        }
        // commit schedules the changes rather than applying them at once, so the fragments switch
        // on a later pass of the main thread.
        transaction.commit();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_search, R.id.img_clear})
    public void onViewClicked(View view) {

        // Clicks rejected by the base class's isFastClick are dropped before any keyboard or
        // navigation work.
        if (isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_cancel:
                KeyboardUtils.hide(etSearch, this);
                finish();
                break;
            case R.id.tv_search:
                KeyboardUtils.hide(etSearch, this);
                // The button is only visible while text is present, so this normally passes a
                // non-empty keyword and shows results.
                showFragments(etSearch.getText().toString());
                break;
            case R.id.img_clear:
                // No search runs here: the empty text triggers afterTextChanged, which hides this
                // icon and shows history.
                etSearch.setText("");
                break;
        }
    }

    @Override
    public String getToolbarTitle() {
        return "搜索";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_search;
    }
}
