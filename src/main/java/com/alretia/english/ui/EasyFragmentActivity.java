/*
 * Hosts one BaseFragment named by class in the launching intent, or shows a plain layout when no
 * class is given. launch and launchWithArgs store the fragment's class name under className.
 * onCreate creates the fragment by reflection, passes it the intent extras as arguments and adds
 * it as the root. switchFragment can later swap fragments inside root_container, hiding the old
 * one and recording a back stack entry so Back returns to it.
 */
package com.alretia.english.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.sytarix.base.BaseActivity;
import com.sytarix.base.BaseFragment;
import com.gallalio.commerce.R;

public class EasyFragmentActivity extends BaseActivity {
    private BaseFragment currentFragment;
    private int layoutResId;

    public static void launch(Context context, Class<? extends BaseFragment> fragmentClass) {
        Intent intent = new Intent(context, EasyFragmentActivity.class);
        intent.putExtra("className", fragmentClass.getName());
        context.startActivity(intent);
    }

    public static void launchWithArgs(Context context, Class<? extends BaseFragment> fragmentClass, Bundle arguments) {
        Intent intent = new Intent(context, EasyFragmentActivity.class);
        intent.putExtra("className", fragmentClass.getName());
        // The arguments are merged into the same extras as className, so the fragment later sees
        // className among its arguments as well.
        intent.putExtras(arguments);
        context.startActivity(intent);
    }

    @Override
    protected boolean autoStatistics() {
        return false;
    }

    private void showRootFragment(BaseFragment newFragment) {
        // A null from adds the fragment without hiding anything or pushing a back stack entry, so
        // Back from the root leaves the activity.
        switchFragment(null, newFragment);
    }

    public void switchFragment(BaseFragment from, BaseFragment to) {
        this.currentFragment = to;
        to.setSubPage(true);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (from != null) {
            fragmentTransaction.hide(from);
        }
        if (from == null) {
            fragmentTransaction.add(R.id.root_container, to);
            fragmentTransaction.commit();
            return;
        }
        // back stack entry is named after the fragment being left
        String tag = from.getClass().getName();
        // A fragment that is already added is only shown again, so it is never added to the
        // container twice.
        if (!to.isAdded()) {
            fragmentTransaction.add(R.id.root_container, to);
        } else {
            fragmentTransaction.show(to);
        }
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // resId only matters when no fragment class is given; a value of 0 falls back to
        // activity_launch.
        this.layoutResId = getIntent().getIntExtra("resId", 0);
        String className = getIntent().getStringExtra("className");
        if (!TextUtils.isEmpty(className)) {
            Bundle bundle = getIntent().getExtras();
            try {
                // The class needs a public no-argument constructor. A wrong name or a failed
                // creation is caught and printed, and the activity then never sets the fragment
                // layout.
                BaseFragment targetFragment = (BaseFragment) Class.forName(className).newInstance();
                targetFragment.setSubPage(false);
                setContentView(R.layout.activity_simple_fragment);
                if (bundle != null) {
                    targetFragment.setArguments(bundle);
                }
                showRootFragment(targetFragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (this.layoutResId == 0) {
                this.layoutResId = R.layout.activity_launch;
            }
            setContentView(this.layoutResId);
        }
    }
}
