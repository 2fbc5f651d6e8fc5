/*
 * Drives a paged list inside a fragment. initViews finds stateLayout, pre_refresh and
 * pre_recycler_view, wraps the subclass adapter in RecyclerAdapterWithHF, and starts a refresh
 * behind the loading state. onfresh and loadMore set page and loading and call loadData. The
 * subclass fills dataList and calls onLoadFinished, which undoes the page step on failure,
 * redraws, ends the refresh and picks content or empty, or leaves the state to showError.
 * SearchResultFragment hands dataList to its adapter, so its changes show once onLoadFinished
 * notifies.
 */
package lib.frame.base.list.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.gallalio.commerce.R;
import com.leo.afbaselibrary.widgets.StateLayout;

import java.util.ArrayList;

import common.base.core.ui.fragment.BaseFragment;
import modules.base.core.ui.adapters.ListAdapter;
import com.leo.afbaselibrary.widgets.WrapContentLinearLayoutManager;

/**
 * Fragment counterpart of BaseStateRefreshingLoadingActivity: a paged list, starting at page 1,
 * with pull to refresh, load more and its state in the layout's stateLayout. Subclasses supply
 * createAdapter and loadData and report each result through onLoadFinished.
 */
public abstract class BaseListFragment<T> extends BaseFragment implements SwipeRefreshHelper.OnSwipeRefreshListener,
        OnLoadMoreListener, ListAdapter.OnItemClickListener<T> {

    public ArrayList<T> dataList = new ArrayList<>();
    public RecyclerView recyclerView;
    public RecyclerAdapterWithHF recyclerAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public SwipeRefreshHelper refreshHelper;
    public StateLayout stateLayout;
    /**
     * The last page asked for; it is 1 after a refresh.
     */
    public int page = 1;
    public boolean loading;

    public abstract ListAdapter<T> createAdapter();

    public abstract void loadData(int page);

    public boolean isLoadMoreEnabled() {
        return true;
    }

    /** Binds the views; runs before the list is set up. */
    public void onInit() {
    }

    public RecyclerView.Adapter wrapAdapter(RecyclerView.Adapter adapter) {
        return adapter;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Runs first, so a subclass can read its arguments before the first loadData.
        onInit();
        stateLayout = (StateLayout) getView().findViewById(R.id.stateLayout);
        swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.pre_refresh);
        recyclerView = (RecyclerView) getView().findViewById(R.id.pre_recycler_view);
        // Retry from the error or empty view: back to the loading state and to page 1.
        stateLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateLayout.showLoading(getString(R.string.loading));
                onfresh();
            }
        });
        ListAdapter<T> adapter = createAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        // wrapAdapter lets a subclass place its own adapter between the ListAdapter and
        // RecyclerAdapterWithHF; clicks stay wired on the inner ListAdapter.
        recyclerAdapter = new RecyclerAdapterWithHF(wrapAdapter(adapter));
        recyclerView.setAdapter(recyclerAdapter);
        refreshHelper = new SwipeRefreshHelper(swipeRefreshLayout);
        refreshHelper.setOnSwipeRefreshListener(this);
        refreshHelper.setOnLoadMoreListener(this);
        stateLayout.showLoading(getString(R.string.loading));
        onfresh();
    }

    @Override
    public void onfresh() {
        page = 1;
        loading = true;
        loadData(page);
    }

    @Override
    public void loadMore() {
        // The page moves before the request is made; onLoadFinished moves it back if that page
        // fails.
        page++;
        loading = true;
        loadData(page);
    }

    /** True while a page is loading. */
    public boolean isBusy() {
        return loading;
    }

    /** As in BaseStateRefreshingLoadingActivity: a failed page is asked again next time. */
    public void onLoadFinished(boolean isComplete, int totalPage) {
        loading = false;
        // Example: loadMore moves from page 2 to 3 and fails, so page returns to 2 and the next
        // load more asks for 3 again. A failed refresh stays at 1.
        if (!isComplete && page > 1) {
            page--;
        }
        recyclerAdapter.notifyDataSetChanged();
        refreshHelper.refreshComplete();
        // Load more stays on only after a good page with pages left: page 2 of 5 enables it, while
        // page 5 of 5, or any failure, turns it off.
        refreshHelper.setLoadMoreEnable(isLoadMoreEnabled() && isComplete && page < totalPage);
        // Rows already shown stay visible even on failure. An empty list after a success shows the
        // empty view, and an empty list after a failure leaves the state to showError.
        if (!dataList.isEmpty()) {
            stateLayout.showContent();
        } else if (isComplete) {
            stateLayout.showEmpty(getString(R.string.empty));
        }
    }

    public void showError(String message) {
        showToast(message);
        // A toast always appears, but the full error view only when nothing is listed, so a failed
        // load more keeps the rows.
        if (dataList.isEmpty()) {
            stateLayout.showError(message);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, T data, int position) {
    }
}
