/*
 * Binds the main page's seven view fields and wires the shop image's click to gotoShop through
 * GotoShopClickListener. unbind clears the fields and detaches that listener. Each lookup throws
 * when its view is missing, and the typed lookups also throw when the view has the wrong type.
 */
package com.alretia.english.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.view.XNestedScrollView;
import com.sytarix.view.refresh.CHSwipeRefreshLayout;
import com.gallalio.commerce.R;

/**
 * Butter knife view binding for {@link TabFragmentMainPage}
 */
public class TabFragmentMainPage_ViewBinding implements Unbinder {
    private TabFragmentMainPage target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View shopView;

    public TabFragmentMainPage_ViewBinding(final TabFragmentMainPage target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", CHSwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_event, "field 'mRecyclerView'", RecyclerView.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", XNestedScrollView.class);
        target.mBannerContainer = Utils.findRequiredView(source, R.id.banner_container, "field 'mBannerContainer'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.banner_pager, "field 'mViewPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.pic_page_indicator, "field 'mIndicator'", LinearLayout.class);
        target.mBannerName = Utils.findRequiredViewAsType(source, R.id.banner_name, "field 'mBannerName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.image_shop, "method 'gotoShop'");
        shopView = view;
        // The listener holds both this binding and the fragment, and unbind detaches it to drop
        // those references.
        view.setOnClickListener(new GotoShopClickListener(this, target));
    }

    @Override
    public void unbind() {
        TabFragmentMainPage target = this.target;
        // Unbinding twice throws; the target is nulled first so any later call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mNestedScrollView = null;
        target.mBannerContainer = null;
        target.mViewPager = null;
        target.mIndicator = null;
        target.mBannerName = null;

        // The listener is cleared before the view reference is dropped, so the view no longer
        // reaches the fragment.
        shopView.setOnClickListener(null);
        shopView = null;
    }
}
