/*
 * Hosts the VIP screen inside a swipe-back base activity: it supplies the toolbar title and
 * layout, and it passes each activity result to every fragment currently held by the support
 * fragment manager.
 */
package com.gallalio.commerce.uis.activities.vip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.gallalio.commerce.R;

import common.app.core.util.ActivityUtils;

public class VipActivity extends BaseSwipeBackActivity {
    @Override
    public String getToolbarTitle() {
        return "VIP会员";
    }

    @Override
    public int getLayoutId() {
        // Applies the status-bar mode as a side effect whenever the layout is requested; this
        // screen passes false, while the purchase screen passes true.
        ActivityUtils.setStatusBarMode(this, false);
        return R.layout.activity_vip;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pass the result on to every hosted fragment
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
