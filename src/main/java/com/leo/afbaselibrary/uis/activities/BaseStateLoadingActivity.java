/*
 * Base screen whose content sits in a StateLayout switched between content, empty, loading and
 * error views. onCreate finds the layout, shows loading and calls the subclass's loadData 200 ms
 * later; the subclass reports the outcome with showState, and tapping the error or empty view runs
 * reloadData, which goes back to loading.
 */
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;
import android.view.View;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.widgets.StateLayout;

public abstract class BaseStateLoadingActivity extends BaseSwipeBackActivity {

    public StateLayout stateLayout;

    public abstract void loadData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stateLayout = (StateLayout) findView(R.id.stateLayout);
        initStateLayout();
    }

    // 0: content, 1: empty, 2: loading, 3: error
    public void showState(int state){
        // Values outside 0 to 3 match no case and leave the current view shown.
        switch (state){
            case 3:
                stateLayout.showError(getString(R.string.error));
                break;
            case 1:
                stateLayout.showEmpty(getEmptyMessage());
                break;
            case 0:
                stateLayout.showContent();
                break;
            case 2:
                stateLayout.showLoading(getString(R.string.loading));
                break;
        }
    }



    /**
     * Shows the loading view again before each retry so the error or empty view does not stay up
     * while data loads.
     */
    public void reloadData(){
        stateLayout.showLoading(getString(R.string.loading));
        loadData();
    }

    public String getEmptyMessage(){
        return getString(R.string.empty);
    }

    public void initStateLayout(){
        stateLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadData();
            }
        });
        stateLayout.showLoading(getString(R.string.loading));
        // The 200 ms delay posts the first load after onCreate returns, so loadData runs with the
        // loading view already on screen.
        stateLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 200);
    }
}
