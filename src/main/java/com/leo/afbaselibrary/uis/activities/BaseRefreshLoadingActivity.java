/*
 * Base screen for a paged list with pull-to-refresh and load-more. initView finds the
 * SwipeRefreshLayout and RecyclerView, builds the adapter chain, then creates a SwipeRefreshHelper
 * that calls onfresh and loadMore. Both set page and call the subclass's loadData, which must
 * report back through onLoadFinished so the page counter, list and load-more state stay in step.
 * Overridable flags control the divider, load-more and the first automatic refresh.
 */
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.widgets.WrapContentLinearLayoutManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.log.Logger;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

import modules.base.core.ui.adapters.ListAdapter;

import java.util.ArrayList;

public abstract class BaseRefreshLoadingActivity<T> extends BaseSwipeBackActivity implements SwipeRefreshHelper.OnSwipeRefreshListener, OnLoadMoreListener, ListAdapter.OnItemClickListener<T>, ListAdapter.OnItemLongClickListener<T> {

    /**
     * Public list the subclass fills; nothing in this class reads or clears it.
     */
    public ArrayList<T> dataList = new ArrayList<>();
    public RecyclerAdapterWithHF recyclerAdapter;
    public RecyclerView.Adapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView recyclerView;
    public SwipeRefreshHelper refreshHelper;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * One-based page index: 1 after a refresh, and onLoadFinished rolls it back when a later page
     * fails.
     */
    public int page = 1;

    public long lastClickTime;

    @Override
    public void loadMore() {
        // Incremented before loading; if that page fails, onLoadFinished decrements it so the next
        // load-more asks for the same page again.
        page++;
        loadData(page);
    }

    @Override
    public void onfresh() {
        page = 1;
        loadData(page);
    }

    public abstract void loadData(int page);

    /**
     * Reports whether this tap came within 400 ms of the previous one; the time is stored either
     * way, so taps at 1000, 1300 and 1600 ms return false, true, true, while a tap at 1800 after
     * 1300 returns false.
     */
    public boolean isDoubleClick(){
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 400) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public boolean isDividerEnabled(){
        return true;
    }

    /** False keeps the list to its first page. */
    public boolean isLoadMoreEnabled(){
        return true;
    }

    public boolean isAutoRefreshEnabled(){
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.pre_refresh);
        recyclerView = (RecyclerView) findView(R.id.pre_recycler_view);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        initRecyclerView();
        initRefreshHelper();
    }

    public void  initRecyclerView(){
        recyclerView.setLayoutManager(setupLayoutManager());
        recyclerView.setAdapter(setupAdapter());
        if (isDividerEnabled()){
            addDividerDecoration();
        }
    }

    public void  initRefreshHelper(){
        refreshHelper = new SwipeRefreshHelper(swipeRefreshLayout);
        refreshHelper.setOnSwipeRefreshListener(this);
        refreshHelper.setOnLoadMoreListener(this);
        if (isAutoRefreshEnabled()){
            autoRefresh();
        }
    }

    /**
     * Delayed 100 ms on the RecyclerView so the helper's refresh runs after layout.
     */
    public void autoRefresh(){
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshHelper.autoRefresh();
            }
        }, 100);
    }

    public void addDividerDecoration(){
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.black_divider)
                .sizeResId(R.dimen.spacing_divider)
                .build());
    }

    public abstract ListAdapter<T> createAdapter();

    /**
     * Items fade in from transparent over 500 ms with a light overshoot, only on their first
     * appearance, not when rebound during scrolling.
     */
    public RecyclerView.Adapter wrapWithAnimation(RecyclerView.Adapter adapter){
        AnimationAdapter adapterWrapper = new AlphaInAnimationAdapter(adapter);
        adapterWrapper.setFirstOnly(true);
        adapterWrapper.setDuration(500);
        adapterWrapper.setInterpolator((new OvershootInterpolator(0.5f)));
        return adapterWrapper;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(this);
    }

    @SuppressWarnings("unchecked")
    public RecyclerAdapterWithHF setupAdapter() {
        adapter = createAdapter();
        ((ListAdapter<T>) adapter).setOnItemClickListener(this);
        ((ListAdapter<T>) adapter).setOnItemLongClickListener(this);
        recyclerAdapter = new RecyclerAdapterWithHF(wrapWithAnimation(adapter));
        return recyclerAdapter;
    }

    public RecyclerView.LayoutManager setupLayoutManager() {
        layoutManager = createLayoutManager();
        return layoutManager;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, T data, int position) {
        Logger.debug(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, T data, int position) {
        return false;
    }

    /**
     * Must be called after every loadData. A failure on page 3 sets page back to 2; a failure on
     * page 1 leaves it at 1. The outer adapter is notified so the whole wrapped chain redraws,
     * then the refresh spinner is stopped.
     */
    public void onLoadFinished(boolean isComplete, int totalPage) {
        if (!isComplete && page > 1){
            page--;
        }
        recyclerAdapter.notifyDataSetChanged();
        refreshHelper.refreshComplete();
        // Load-more stays on only where the screen allows it, after success with pages left, e.g.
        // page 2 of 5 enables it and page 5 of 5 disables it.
        refreshHelper.setLoadMoreEnable(isLoadMoreEnabled() && isComplete && page < totalPage);
        // Marks the finished load-more as successful only when more pages remain.
        if (refreshHelper.isLoadMoreEnable()) {
            refreshHelper.loadMoreComplete(true);
        }
    }
}
