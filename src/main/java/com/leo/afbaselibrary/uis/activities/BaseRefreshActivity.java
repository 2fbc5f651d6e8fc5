/*
 * Base screen with one pull-to-refresh SwipeRefreshLayout: initView wires it to this activity as
 * listener, autoRefresh starts a refresh in code, and subclasses implement onRefresh and call
 * stopRefreshing when their load ends.
 */
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.leo.afbaselibrary.R;

public abstract class BaseRefreshActivity extends BaseSwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout refreshLayout;

    @Override
    public void initView(Bundle savedInstanceState){
        // The layout must contain a SwipeRefreshLayout with id pre_refresh, or the calls below
        // fail.
        refreshLayout = (SwipeRefreshLayout) findView(R.id.pre_refresh);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(this);
    }

    public void autoRefresh(){
        // setRefreshing(true) only shows the spinner and does not fire the listener, so onRefresh
        // is called directly; the 100 ms delay lets the view be laid out first.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                onRefresh();
            }
        }, 100);
    }

    public void stopRefreshing(){
        refreshLayout.setRefreshing(false);
    }
}
