package com.chanven.lib.cptr.loadmore;

/** Stand-in for CommonPullToRefresh's load-more callback (not served by any registry). */
public interface OnLoadMoreListener {
    void loadMore();
}
