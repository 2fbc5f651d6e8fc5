/*
 * Base screen for a paged list like the other loading activity, but with zero-based pages, a plain
 * LinearLayoutManager, no item animation and click handling only. onfresh and loadMore set page
 * and call loadData; nothing here stops the spinner, rolls back the page or changes load-more
 * state, so subclasses drive refreshHelper once their load ends.
 */
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.leo.afbaselibrary.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.log.Logger;
import modules.base.core.ui.adapters.ListAdapter;

public abstract class BaseSmartRefreshingLoadingActivity<T> extends BaseSwipeBackActivity implements SwipeRefreshHelper.OnSwipeRefreshListener, OnLoadMoreListener, ListAdapter.OnItemClickListener<T> {

    public RecyclerAdapterWithHF recyclerAdapter;
    public RecyclerView.Adapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView recyclerView;
    public SwipeRefreshHelper refreshHelper;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Zero-based: a refresh requests page 0, and the first load-more requests page 1.
     */
    public int page = 0;

    @Override
    public void loadMore() {
        // Never rolled back here, so a failed load-more leaves page advanced unless the subclass
        // lowers it.
        page += 1;
        loadData(page);
    }

    @Override
    public void onfresh() {
        page = 0;
        loadData(page);
    }

    public abstract void loadData(int page);

    public boolean isDividerEnabled(){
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
        // Views are found first and refreshHelper is built last, because autoRefresh needs both
        // recyclerView and the helper.
        setupRecyclerView();
        initRefreshHelper();
    }

    public void setupRecyclerView(){
        recyclerView.setLayoutManager(setupLayoutManager());
        recyclerView.setAdapter(setupAdapter());
        if (isDividerEnabled()){
            addDividerDecoration();
        }
    }

    /**
     * Final, so subclasses change its effect only through isAutoRefreshEnabled.
     */
    public final void  initRefreshHelper(){
        refreshHelper = new SwipeRefreshHelper(swipeRefreshLayout);
        refreshHelper.setOnSwipeRefreshListener(this);
        refreshHelper.setOnLoadMoreListener(this);
        if (isAutoRefreshEnabled()){
            autoRefresh();
        }
    }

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

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * The ListAdapter is wrapped directly in RecyclerAdapterWithHF with no animation layer;
     * adapter keeps the inner one for subclasses.
     */
    public RecyclerAdapterWithHF setupAdapter() {
        adapter = createAdapter();
        ((ListAdapter<T>) adapter).setOnItemClickListener(this);
        recyclerAdapter = new RecyclerAdapterWithHF(adapter);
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
}
