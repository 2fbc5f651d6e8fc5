/*
 * Builds the main page: a banner carousel above a list of events, refreshed by pull-to-refresh.
 * loadEvents fetches data on an I/O thread through MainPageDataSource and delivers it on the main
 * thread to MainPageObserver, and loadAds queues an ad request with AdCallback. showBanners and
 * showEvents fill the carousel and the list. The banner image views, banner names and indicator
 * dots share indices, and a Handler advances the carousel every three seconds, started in onResume
 * and cancelled in onPause.
 */
package com.alretia.english.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.log.Logger;
import app.utils.AppUtils;
import app.utils.ImageHelper;

import com.sytarix.base.BaseFragment;
import com.sytarix.view.SpacingItemDecoration;
import com.sytarix.view.XNestedScrollView;
import com.sytarix.view.refresh.CHSwipeRefreshLayout;
import com.google.gson.Gson;
import com.alretia.english.api.MainApi;
import com.alretia.english.api.RetrofitClient;
import com.alretia.english.api.ServiceFactory;
import com.alretia.english.mode.XlAds;
import com.alretia.english.mode.XlBanner;
import com.alretia.english.mode.XlEvent;
import com.alretia.english.ui.ActivityWebView;
import com.alretia.english.ui.EasyFragmentActivity;
import com.alretia.english.ui.Nameable;
import com.alretia.english.ui.adapter.EventListAdapter;
import com.gallalio.commerce.R;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentMainPage extends BaseFragment {
    @BindView(R.id.recycler_event)
    RecyclerView mRecyclerView;
    @BindView(R.id.nested_scroll_view)
    XNestedScrollView mNestedScrollView;
    @BindView(R.id.banner_container)
    View mBannerContainer;
    @BindView(R.id.swipe_refresh_layout)
    protected CHSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.banner_pager)
    ViewPager mViewPager;
    @BindView(R.id.pic_page_indicator)
    LinearLayout mIndicator;
    @BindView(R.id.banner_name)
    TextView mBannerName;
    private EventListAdapter eventAdapter;
    /**
     * Created in onCreate on the main thread, so posted scroll steps run there; each start clears
     * it first, so it holds at most one pending step.
     */
    Handler bannerHandler;
    private List<ImageView> bannerViews = new ArrayList<>();
    private List<XlEvent> events = new ArrayList<>();
    private List<Nameable> banners;

    private void prepareBannerViews(int count) {
        // A non-positive count keeps the previous pages, dots and adapter unchanged.
        if (count <= 0) return;
        bannerViews.clear();
        for (int i = 0; i < count; i++) {
            bannerViews.add(new ImageView(getContext()));
            bannerViews.get(i).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            bannerViews.get(i).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Adds one dot per page, with the first drawn as selected.
        buildIndicators(count);

        mViewPager.setAdapter(new BannerPagerAdapter(bannerViews));
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll stops while the page is away; onResume starts it again.
        this.bannerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Serves the prepared image views directly as pages, so each page key is the view itself.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        private List<ImageView> views;

        public BannerPagerAdapter(List<ImageView> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Attaches the prepared view at this position and returns it as the page key that
            // isViewFromObject compares against.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    private ViewPager.OnPageChangeListener pageChangeListener = new BannerPageChangeListener(this);


    /**
     * Acts on an ad by type: 0 does nothing, 1 opens the event detail screen, and 2 opens the ad's
     * link in the web view; any other type is ignored, and an empty or null link opens nothing.
     */
    void handleAds(XlAds ads) {
        switch (ads.type) {
            case 0:
                break;
            case 1:
                Gson gson = new Gson();
                // Re-encodes the payload with Gson and parses it as XlEvent; a null result opens
                // nothing.
                XlEvent event = gson.fromJson(gson.toJson(ads.data), XlEvent.class);
                if (event != null) {
                    Bundle args = new Bundle();
                    args.putParcelable("event", event);
                    EasyFragmentActivity.launchWithArgs(getActivity(), EventDetailFragment.class, args);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(ads.linkUrl)) {
                    ActivityWebView.start(getContext(), ads.linkUrl);
                }
                break;
        }
    }


    void showBanners(List<XlBanner> bannerList) {
        // A null list leaves the carousel as it was; an empty list keeps the old pages but clears
        // the names and does not reveal the container.
        if (bannerList == null) return;
        prepareBannerViews(bannerList.size());

        // The names list is reused across calls so it stays in step with the rebuilt pages.
        if (this.banners == null) this.banners = new ArrayList<>();
        else this.banners.clear();

        this.banners.addAll(bannerList);

        for (int i = 0; i < bannerList.size(); i++) {
            XlBanner banner = bannerList.get(i);
            ImageHelper.displayDefault(bannerList.get(i).getIcon(), bannerViews.get(i));
            bannerViews.get(i).setTag(banner);
            // Each listener captures its own banner; only type 0 banners react, opening the link
            // or logging when it is empty.
            bannerViews.get(i).setOnClickListener(v -> {
                if (banner.type == 0) {
                    if (!TextUtils.isEmpty(banner.linkUrl)) {
                        ActivityWebView.start(getContext(), banner.linkUrl);
                    } else {
                        Logger.error("Banner url empty");
                    }
                }
            });
        }
        updateBannerName(0);
        selectIndicator(0);
        mViewPager.setCurrentItem(0);

        if (this.banners != null && this.banners.size() > 0) {
            mBannerContainer.setVisibility(View.VISIBLE);
            mBannerContainer.requestLayout();
        }


        // One banner has nothing to rotate, so the loop starts only for two or more.
        if (bannerList.size() >= 2) {
            startAutoScroll();
        }
    }

    private void buildIndicators(int size) {
        int mBarSize = getResources().getDimensionPixelSize(R.dimen.indicator_bar_size);
        int mSpace = getResources().getDimensionPixelSize(R.dimen.indicator_bar_space);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mBarSize, mBarSize);
        mIndicator.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView imgView = new ImageView(getContext());
            imgView.setImageResource(i == 0 ? R.drawable.tab_indicator_selected : R.drawable.tab_indicator_unselected);
            // The params object is shared, so once set, the left margin stays for every later dot;
            // each dot gets its own copy, which leaves only the first without a margin.
            if (i > 0) params.setMargins(mSpace, 0, 0, 0);
            imgView.setLayoutParams(new LinearLayout.LayoutParams(params));
            mIndicator.addView(imgView);
        }
        // INVISIBLE rather than GONE keeps the row's space when there is a single banner or none.
        mIndicator.setVisibility(size <= 1 ? View.INVISIBLE : View.VISIBLE);
    }

    void showEvents(List<XlEvent> eventList) {
        // A null list keeps the current events; any other list replaces them entirely.
        if (eventList == null) return;
        events.clear();
        events.addAll(eventList);
        eventAdapter.notifyDataSetChanged();
    }

    final void updateBannerName(int position) {
        if (this.banners != null && this.banners.size() > position)
            mBannerName.setText(this.banners.get(position).getName());
    }


    private void loadAds() {
        ServiceFactory.createMainApi().getAds().enqueue(new AdCallback(this, getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.bannerHandler = new Handler();
    }

    final void selectIndicator(int index) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            View v = mIndicator.getChildAt(i);
            ((ImageView) v).setImageResource(index == i ? R.drawable.tab_indicator_selected : R.drawable.tab_indicator_unselected);
        }
    }


    @SuppressLint("CheckResult")
    private void loadEvents() {
        MainApi mainApi = RetrofitClient.getRetrofit().create(MainApi.class);
        // The refresh spinner is hidden after one second, independent of when data arrives.
        mSwipeRefreshLayout.postDelayed(() -> mSwipeRefreshLayout.setRefresh(false), 1000);

        showLoadingProgress();

        // MainPageDataSource runs on the RxJava I/O scheduler, and its emissions reach
        // MainPageObserver on the main thread, where views can be touched.
        io.reactivex.Observable.create(new MainPageDataSource(this, mainApi))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MainPageObserver(this));
    }


    final void startAutoScroll() {
        if (this.bannerViews != null && this.bannerViews.size() >= 2) {
            if (this.bannerHandler != null) {
                // Clearing first keeps a single scroll chain alive when this is called from
                // onResume, from showBanners and from the loop itself.
                this.bannerHandler.removeCallbacksAndMessages(null);
                this.bannerHandler.postDelayed(() -> {
                    try {
                        if (this.mViewPager != null && this.bannerViews.size() > 0) {
                            // Wraps around: with three pages, index 2 moves to (2 + 1) % 3 = 0.
                            this.mViewPager.setCurrentItem((this.mViewPager.getCurrentItem() + 1) % this.bannerViews.size());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reschedules itself, so the loop runs until onPause or the next start clears
                    // the handler.
                    startAutoScroll();
                }, 3000);
            }
            return;
        }
        // With fewer than two pages, no step is scheduled and the count is logged.
        Logger.debug("Banner size[%d]<2", this.bannerViews == null ? -1 : this.bannerViews.size());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab_main_page;
    }

    @OnClick(R.id.image_shop)
    protected void gotoShop() {
        // Opens the shop in its app when that package is installed and the launch succeeds;
        // otherwise control falls through to the web page below.
        if (AppUtils.isPackageInstalled(getContext(), "com.taobao.taobao")) {
            if (AppUtils.startActivitySafely(getContext(), AppUtils.createShopIntent("YOUR_SHOP_ID"))) {
                return;
            }
            Logger.error("go to taobao app failed!");
        } else {
            Logger.info("Taobao Not install, go to web  page");
        }
        ActivityWebView.start(getContext(), "https://shop.example");
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.eventAdapter = new EventListAdapter(getContext(), events);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(0, 18));
        // Nested scrolling is off so the list moves with the outer scroll view instead of
        // scrolling on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(eventAdapter);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mSwipeRefreshLayout.setOnRefreshListener(this::loadEvents);
        // BannerLayoutListener is called on global layout passes of the banner container's view
        // tree.
        mBannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this));
        // Both requests start on first display; refresh repeats loadEvents but not loadAds.
        this.loadEvents();
        this.loadAds();
    }
}
