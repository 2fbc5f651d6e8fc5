/*
 * Shows a list of events fetched page by page. A further page is appended when the scroll view
 * reaches its bottom, and pull-to-refresh starts again from page one. loadPage requests twenty
 * events and hands the response to EventsPageCallback, while applyPage merges a received page into
 * the list the adapter draws. The loading flag keeps requests from overlapping, and the last page
 * result decides whether another page exists.
 */
package com.alretia.english.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.sytarix.base.BaseFragment;
import com.sytarix.view.SpacingItemDecoration;
import com.sytarix.view.XNestedScrollView;
import com.sytarix.view.refresh.CHSwipeRefreshLayout;
import com.alretia.english.api.MainApi;
import com.alretia.english.api.RetrofitClient;
import com.alretia.english.mode.PagerResult;
import com.alretia.english.mode.XlEvent;
import com.alretia.english.ui.adapter.EventListAdapter;
import com.gallalio.commerce.R;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentEvent extends BaseFragment {
    @BindView(R.id.swipe_refresh_layout)
    protected CHSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.xscroll_view)
    protected XNestedScrollView mNestedScrollView;
    @BindView(R.id.recycler_event)
    protected RecyclerView mRecyclerView;
    private List<XlEvent> events = new ArrayList<>();
    private EventListAdapter eventAdapter;
    private PagerResult<XlEvent> pagerResult;

    boolean loading = false;


    private void loadPage(int page) {
        // While a request is marked in flight, further calls return at once, so refresh and
        // bottom-scroll cannot start a second request.
        if (loading) return;
        loading = true;
        showLoadingProgress();
        MainApi mainApi = RetrofitClient.getRetrofit().create(MainApi.class);
        mainApi.getEvents(page, 20).enqueue(new EventsPageCallback(this, getContext()));
    }


    void applyPage(PagerResult<XlEvent> result) {
        this.pagerResult = result;
        // Page one replaces the list; any later page, such as page 3, is appended after the
        // earlier pages.
        if (result.currentPage == 1) this.events.clear();
        this.events.addAll(result.items);
        this.eventAdapter.notifyDataSetChanged();
    }

    private void loadNextPage() {
        // Nothing happens before the first page arrives; with currentPage 2 and hasMore set, page
        // 3 is requested.
        if (this.pagerResult != null && this.pagerResult.hasMore) {
            this.loadPage(this.pagerResult.currentPage + 1);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab_event;
    }

    void refresh() {
        // The refresh spinner is hidden after one second, whatever the request's outcome.
        mSwipeRefreshLayout.postDelayed(() -> mSwipeRefreshLayout.setRefresh(false), 1000);
        loadPage(1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.eventAdapter = new EventListAdapter(getContext(), events);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(0, getResources().getDimensionPixelSize(R.dimen.recycler_adapter_space)));
        mRecyclerView.setAdapter(eventAdapter);
        mNestedScrollView.setScrollToButtomListener(v -> loadNextPage());
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
        this.loadPage(1);
    }

}
