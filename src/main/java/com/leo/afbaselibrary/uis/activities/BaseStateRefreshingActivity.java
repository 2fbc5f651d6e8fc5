/*
 * Starts in the loading state and calls autoRefresh once the view is set up. The subclass's
 * onRefresh loads the data and reports back through showState, which stops the indicator and picks
 * content or error.
 */
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;
import android.view.View;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.widgets.StateLayout;

/**
 * A page loaded by onRefresh, pulled to refresh, with its state in stateLayout (0 content,
 * 3 error; tapping the error reloads). The first load starts with the page.
 */
public abstract class BaseStateRefreshingActivity extends BaseRefreshActivity {

    public StateLayout stateLayout;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        stateLayout = (StateLayout) findView(R.id.stateLayout);
        stateLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading text replaces the error before the retry starts; loading has no tap
                // action, so the text takes no further taps while this load runs.
                stateLayout.showLoading(getString(R.string.loading));
                startRefresh();
            }
        });
        stateLayout.showLoading(getString(R.string.loading));
        autoRefresh();
    }

    public void startRefresh() {
        // Turns the indicator on before the load, so a retry from the error text looks the same as
        // a pull.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    public void showState(int state) {
        stopRefreshing();
        // Only 3 means error; any other value, 0 included, shows the content.
        if (state == 3) {
            stateLayout.showError(getString(R.string.error));
        } else {
            stateLayout.showContent();
        }
    }
}
