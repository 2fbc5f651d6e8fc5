/*
 * Connects RecommendFragment's view fields to the views found by id under source, and sends clicks
 * on three of those views to onViewClicked. unbind reverses every step. The constructor assigns
 * each field through Butter Knife's required-view helpers, attaching a debounced click listener
 * where a method is bound. The three clicked views are kept in this object so their listeners can
 * be removed later. The binding works only once: unbind clears target, and a second unbind throws.
 */
package com.gallalio.commerce.uis.fragments.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;
import com.gallalio.commerce.uis.widgets.viewpager.AutoScrollViewPager;

public class RecommendFragment_ViewBinding implements Unbinder {
  /**
   * This reference is how unbind reaches the fragment's fields. Being null marks the bindings as
   * already cleared.
   */
  public RecommendFragment target;

  /**
   * These fields keep the click sources for unbind. Only ll_latest_update is also a field of the
   * fragment; the two frame views are looked up for their clicks alone.
   */
  public View llLatestUpdateView;
  public View flLatestPlayView;
  public View flRecommendView;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    target.asvpBanner = Utils.findRequiredViewAsType(source, R.id.asvp_banner, "field 'asvpBanner'", AutoScrollViewPager.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    target.vAverage = Utils.findRequiredView(source, R.id.v_average, "field 'vAverage'");
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // The view is looked up once and serves both the field and the click. The description string
    // names both so a failure message can point at either.
    view = Utils.findRequiredView(source, R.id.ll_latest_update, "field 'llLatestUpdate' and method 'onViewClicked'");
    target.llLatestUpdate = Utils.castView(view, R.id.ll_latest_update, "field 'llLatestUpdate'", LinearLayout.class);
    llLatestUpdateView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives right after another,
    // before onViewClicked applies its own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvLatestPlay = Utils.findRequiredViewAsType(source, R.id.rv_latest_play, "field 'rvLatestPlay'", RecyclerView.class);
    target.llLatestPlay = Utils.findRequiredViewAsType(source, R.id.ll_latest_play, "field 'llLatestPlay'", LinearLayout.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    // No fragment field is bound here, so the view survives only in flLatestPlayView for unbind.
    view = Utils.findRequiredView(source, R.id.fl_latest_play, "method 'onViewClicked'");
    flLatestPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as fl_latest_play: only the click is bound, and the view is kept in
    // flRecommendView.
    view = Utils.findRequiredView(source, R.id.fl_recommend, "method 'onViewClicked'");
    flRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and nulled first, so any later call hits the
    // IllegalStateException.
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is nulled, so fragment code running after unbind must check for null, as
    // updateAutoScroll does with asvpBanner.
    target.asvpBanner = null;
    target.llIndicator = null;
    target.vAverage = null;
    target.imgCover = null;
    target.tvLevel = null;
    target.tvName = null;
    target.tvUpdate = null;
    target.tvDescription = null;
    target.llLatestUpdate = null;
    target.rvLatestPlay = null;
    target.llLatestPlay = null;
    target.rvRecommend = null;
    target.llRecommend = null;
    target.nsv = null;

    // Removing the listeners drops each view's reference to the anonymous listener, which captured
    // the fragment.
    llLatestUpdateView.setOnClickListener(null);
    llLatestUpdateView = null;
    flLatestPlayView.setOnClickListener(null);
    flLatestPlayView = null;
    flRecommendView.setOnClickListener(null);
    flRecommendView = null;
  }
}
