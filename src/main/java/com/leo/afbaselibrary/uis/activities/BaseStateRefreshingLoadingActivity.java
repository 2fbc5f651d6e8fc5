/*
 * Puts a StateLayout in front of the paged list base. The retry action is registered before the
 * base setup runs, and every finished load is mapped to a state. A retry shows the loading text
 * first and then calls onfresh.
 */
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;
import android.view.View;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.widgets.StateLayout;

/**
 * A paged list that shows its state in stateLayout: the list after a load, "empty" when a first
 * page has no rows, the error text when a load fails with no rows shown. Tapping either reloads.
 */
public abstract class BaseStateRefreshingLoadingActivity<T> extends BaseRefreshLoadingActivity<T> {

    public StateLayout stateLayout;

    @Override
    public void initView(Bundle savedInstanceState) {
        // stateLayout is assigned before super.initView runs, so it and its retry action already
        // exist during the base setup.
        stateLayout = (StateLayout) findView(R.id.stateLayout);
        stateLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateLayout.showLoading(getString(R.string.loading));
                onfresh();
            }
        });
        super.initView(savedInstanceState);
    }

    public boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    @Override
    public void onLoadFinished(boolean isComplete, int totalPage) {
        super.onLoadFinished(isComplete, totalPage);
        // Rows already shown take priority, so a failed later page keeps the list. With no rows, a
        // complete load means empty and an incomplete one means error.
        if (!dataList.isEmpty()) {
            stateLayout.showContent();
        } else if (isComplete) {
            stateLayout.showEmpty(getString(R.string.empty));
        } else {
            stateLayout.showError(getString(R.string.error));
        }
    }
}
