package com.chanven.lib.cptr.loadmore;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for CommonPullToRefresh's SwipeRefreshHelper (not served by any registry): pull to
 * refresh through the SwipeRefreshLayout, and load more when the list inside it is scrolled to its
 * last item while load-more is enabled.
 */
public class SwipeRefreshHelper {
    public interface OnSwipeRefreshListener {
        void onfresh();
    }

    private final SwipeRefreshLayout layout;
    private OnSwipeRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private boolean loadingMore;

    public SwipeRefreshHelper(SwipeRefreshLayout layout) {
        this.layout = layout;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView view, int dx, int dy) {
                        RecyclerView.LayoutManager lm = view.getLayoutManager();
                        if (lm instanceof LinearLayoutManager && dy > 0
                                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
                            loadMore();
                        }
                    }
                });
            }
        }
    }

    public void setOnSwipeRefreshListener(OnSwipeRefreshListener listener) {
        refreshListener = listener;
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.onfresh();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void autoRefresh() {
        layout.setRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onfresh();
        }
    }

    public void refreshComplete() {
        layout.setRefreshing(false);
        loadingMore = false;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        loadMoreEnable = hasMore;
    }

    void loadMore() {
        if (loadMoreEnable && !loadingMore && !layout.isRefreshing() && loadMoreListener != null) {
            // No footer view is added while more loads here, unlike the library, which shows a
            // load-more footer under the list.
            loadingMore = true;
            loadMoreListener.loadMore();
        }
    }
}
