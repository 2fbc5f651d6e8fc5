/*
 * Builds a home screen with a banner pager, one latest-update album card, a horizontal list of
 * recently played albums and a two-column grid of recommended albums. initData binds a JSON copy
 * of the last response cached per user when one parses. Otherwise it shows loading and calls
 * onRefresh, which fetches, rewrites the cache and fans the result out through bindData to the
 * section setters. Each banner's tint comes from its stored color or from a Palette pass over its
 * cover bitmap, and goes to the parent HomepageFragment's root and vAverage. updateAutoScroll uses
 * the shared scrollY, scrollThreshold and loadFailed to decide when banner auto-scroll pauses and
 * the header falls back to colorAccent.
 */
package com.gallalio.commerce.uis.fragments.homepage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.AlbumEntity;
import com.gallalio.commerce.entities.BannerEntity;
import com.gallalio.commerce.entities.RecommendDataEntity;
import com.gallalio.commerce.uis.activities.homepage.RecommendAlbumsActivity;
import com.gallalio.commerce.uis.activities.user.RecentlyActivity;
import com.gallalio.commerce.uis.adapters.GridAlbumsAdapter;
import com.gallalio.commerce.uis.adapters.RecendlyPlayedAdapter;
import com.gallalio.commerce.uis.fragments.main.HomepageFragment;
import com.gallalio.commerce.uis.widgets.FullyGridLayoutManager;
import com.gallalio.commerce.uis.widgets.viewpager.AutoScrollViewPager;
import com.gallalio.commerce.uis.widgets.viewpager.ViewPagerIndicator;

import app.shared.core.net.UserManager;
import lib.app.common.helper.AlbumRouter;
import lib.app.common.helper.RecyclerUtils;
import lib.app.common.helper.ViewInjector;
import common.app.core.util.VipLevelUtils;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import modules.app.core.data.PreferenceUtils;
import lib.app.common.ui.adapter.BannerPagerAdapter;
import common.app.core.ui.adapter.BaseRecyclerAdapter;
import shared.base.core.net.error.ApiError;
import common.base.core.ui.fragment.BaseFragment;
import common.base.core.ui.fragment.RefreshableFragment;
import shared.base.core.util.DensityUtils;
import common.media.image.loader.ImageLoader;
import common.base.core.util.ImageRequestFactory;
import com.leo.afbaselibrary.utils.glide.GlideApp;
import com.bumptech.glide.RequestBuilder;
import lib.base.core.widget.anim.DefaultAnimProvider;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 推荐界面
 */
public class RecommendFragment extends BaseFragment implements RefreshableFragment, BannerPagerAdapter.OnItemClickListener<BannerEntity>, ViewPager.OnPageChangeListener {

    /**
     * The binding class assigns these view fields and sets every one back to null in unbind, so
     * callbacks that arrive later must not assume they are set.
     */
    @BindView(R.id.asvp_banner)
    public AutoScrollViewPager asvpBanner;
    @BindView(R.id.ll_indicator)
    public LinearLayout llIndicator;
    @BindView(R.id.v_average)
    public View vAverage;
    @BindView(R.id.img_cover)
    public ImageView imgCover;
    @BindView(R.id.tv_level)
    public TextView tvLevel;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_update)
    public TextView tvUpdate;
    @BindView(R.id.tv_description)
    public TextView tvDescription;
    @BindView(R.id.ll_latest_update)
    public LinearLayout llLatestUpdate;
    @BindView(R.id.rv_latest_play)
    public RecyclerView rvLatestPlay;
    @BindView(R.id.ll_latest_play)
    public LinearLayout llLatestPlay;
    @BindView(R.id.rv_recommend)
    public RecyclerView rvRecommend;
    @BindView(R.id.ll_recommend)
    public LinearLayout llRecommend;
    @BindView(R.id.nsv)
    public NestedScrollView nsv;

    /**
     * The three adapters exist only after initAdapters or setBanners has run, and the setters
     * below dereference them without checks.
     */
    public RecendlyPlayedAdapter latestPlayAdapter;
    public GridAlbumsAdapter recommendAdapter;
    public BannerPagerAdapter<BannerEntity> bannerAdapter;
    /**
     * Holds the last bound response so the latest-update click can find its album. It stays null
     * until bindData runs.
     */
    public RecommendDataEntity data;
    /**
     * Starts at 0 and is computed on the first scroll event, once a context is available for
     * screen metrics.
     */
    public int scrollThreshold;
    /**
     * Set to -1 so that before any scroll, scrollY >= scrollThreshold is false even while the
     * threshold is still 0.
     */
    public int scrollY = -1;
    /**
     * Set by the outcome of each onRefresh. While true it forces the banner to stay paused.
     */
    public boolean loadFailed;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void bindViews() {
        ViewInjector.inject(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Worked example: if getScreenWidth gives 1080 and dpToPx gives 96 for 32dp and 24
                // for 8dp, then (1080 - 96) / 1.777777 + 24 is about 577.5, stored as 577.
                if (scrollThreshold <= 0) {
                    // Threshold: banner height at 16:9 plus spacing
                    scrollThreshold = (int) ((DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(32.0f)) / 1.777777f + DensityUtils.dpToPx(8.0f));
                }
                // The listener's parameter shadows the field, so the qualified name is needed to
                // store the offset that updateAutoScroll reads.
                RecommendFragment.this.scrollY = scrollY;
                updateAutoScroll();
            }
        });
    }

    public final String getCacheKey() {
        // The user id makes the cache per user, so switching accounts does not show another user's
        // cached sections.
        return String.format("RecommendDataEntity_v1_%s", UserManager.getInstance().getUserId());
    }

    @Override
    public void initData() {
        // Adapters must exist before bindData, because the cached path below binds immediately.
        initAdapters();
        stateLayout.setViewSwitchAnimProvider(new DefaultAnimProvider());
        stateLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
        RecommendDataEntity dataEntity = null;
        String value = PreferenceUtils.getString(getCacheKey());
        // Exceptions from a corrupt or missing cache value are swallowed, and dataEntity stays
        // null so the loading path runs instead.
        try {
            dataEntity = JSON.parseObject(value, RecommendDataEntity.class);
        } catch (Exception ignored) {
        }
        if (dataEntity != null) {
            bindData(dataEntity);
            showStatus(0);
            // With cached content shown, only onContentReady is scheduled here. The network fetch
            // is not started directly on this path.
            stateLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onContentReady();
                }
            }, 200);
        } else {
            stateLayout.showLoading(getString(R.string.loading));
            // The fetch is posted 200 ms later rather than started inline.
            stateLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            }, 200);
        }
    }

    /**
     * Both lists open the tapped album through AlbumRouter. Recently played scrolls horizontally,
     * and recommendations use a two-column FullyGridLayoutManager.
     */
    public final void initAdapters() {
        rvLatestPlay.addItemDecoration(VipLevelUtils.getInstance().getLinearDecoration(getContext(), false));
        latestPlayAdapter = new RecendlyPlayedAdapter(getContext());
        RecyclerUtils.getInstance().setup(latestPlayAdapter, rvLatestPlay, new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        latestPlayAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AlbumEntity>() {
            @Override
            public void onItemClick(View view, int pos, AlbumEntity albumEntity, BaseRecyclerAdapter<AlbumEntity> adapter) {
                AlbumRouter.getInstance().openAlbum((BaseActivity) getActivity(), albumEntity);
            }
        });

        rvRecommend.addItemDecoration(VipLevelUtils.getInstance().createItemDecoration(getContext()));
        recommendAdapter = new GridAlbumsAdapter(getContext());
        RecyclerUtils.getInstance().setup(recommendAdapter, rvRecommend, new FullyGridLayoutManager(getContext(), 2));
        recommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AlbumEntity>() {
            @Override
            public void onItemClick(View view, int pos, AlbumEntity albumEntity, BaseRecyclerAdapter<AlbumEntity> adapter) {
                AlbumRouter.getInstance().openAlbum((BaseActivity) getActivity(), albumEntity);
            }
        });
    }

    /**
     * Decides whether the banner should pause. It pauses when the page is scrolled to or past the
     * banner threshold, when the parent is not a HomepageFragment, when the parent's current
     * position is not 0, or after a failed load. Example: with a threshold of 577, scrollY 600
     * pauses and scrollY 300 resumes, provided the other conditions allow it.
     */
    public void updateAutoScroll() {
        // Scroll events can arrive after unbind has nulled the views or after the fragment has
        // detached.
        if (asvpBanner == null || getContext() == null) {
            return;
        }
        boolean pause = scrollY >= scrollThreshold;
        Fragment parent = getParentFragment();
        if (parent instanceof HomepageFragment) {
            HomepageFragment homepageFragment = (HomepageFragment) parent;
            if (homepageFragment.getCurrentPosition() != 0) {
                pause = true;
            }
        } else {
            pause = true;
        }
        if (loadFailed) {
            pause = true;
        }
        // Returning when nothing changed means the header color is recomputed only on a pause or
        // resume transition, not on every scroll event.
        if (pause == asvpBanner.isPauseAutoScroll()) {
            return;
        }
        // Pause state is set before recoloring because applyColor ignores colors while paused.
        // Reversing the order would drop the resume color.
        asvpBanner.setPauseAutoScroll(pause);
        if (pause) {
            applyHeaderColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        } else {
            loadBannerColor(bannerAdapter.getItem(asvpBanner.getCurrentItem()));
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (bannerAdapter != null) {
            loadBannerColor(bannerAdapter.getItem(position));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRefresh() {
        // doOnNext writes the cache before the subscriber's onNext binds it. bindToLifecycle ties
        // the request to this fragment's lifecycle.
        HttpClient.getInstance().getRecommendData().compose(this.<RecommendDataEntity>bindToLifecycle()).doOnNext(new Action1<RecommendDataEntity>() {
            @Override
            public void call(RecommendDataEntity dataEntity) {
                PreferenceUtils.putString(getCacheKey(), JSON.toJSONString(dataEntity));
            }
        }).subscribe(new ResponseObserver<RecommendDataEntity>() {
            @Override
            public void onNext(RecommendDataEntity dataEntity) {
                bindData(dataEntity);
                showStatus(0);
                loadFailed = false;
                updateAutoScroll();
            }

            @Override
            public void onFailure(ApiError apiError) {
                // Even on failure, the error's data payload is handed to setLatestPlayed, so that
                // section can still be filled or hidden.
                setLatestPlayed(apiError.getData());
                showStatus(3);
                loadFailed = true;
                updateAutoScroll();
            }
        });
    }

    public final void bindData(RecommendDataEntity vo) {
        // Only the first entry of the updates list is shown. A null or empty list hides the card.
        data = vo;
        // banner
        setBanners(vo.getBanner());
        // latest updates
        setLatestUpdate(vo.getUpdates() == null || vo.getUpdates().size() <= 0 ? null : vo.getUpdates().get(0));
        // latest played
        setLatestPlayed(vo.getPlayed());
        // recommend
        setRecommend(vo.getRecommend());
    }

    public final void applyHeaderColor(int color) {
        // Colors both the parent's root, when the parent is a HomepageFragment, and the local
        // vAverage view, so the two stay in step.
        Fragment parent = getParentFragment();
        if (parent != null && parent instanceof HomepageFragment) {
            HomepageFragment homepageFragment = (HomepageFragment) parent;
            homepageFragment.setRootBackgroundColor(color);
        }
        vAverage.setBackgroundColor(color);
    }

    public final void setRecommend(List<AlbumEntity> recommend) {
        recommendAdapter.setData(recommend);
        // A section is hidden whenever its adapter reports zero items after setData, which also
        // covers a null list if the adapter accepts it.
        llRecommend.setVisibility(recommendAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public final void setLatestPlayed(List<AlbumEntity> latestPlayed) {
        latestPlayAdapter.setData(latestPlayed);
        llLatestPlay.setVisibility(latestPlayAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public final void setLatestUpdate(AlbumEntity last) {
        // A null album hides the whole card and leaves the previous texts and cover in place.
        if (last != null) {
            llLatestUpdate.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundImage(getContext(), last.getSquareCover(), true, imgCover, 10);
            tvLevel.setText(VipLevelUtils.getInstance().getLevelName(last.getLevel()));
            tvLevel.setBackgroundResource(VipLevelUtils.getInstance().getLevelBackground(last.getLevel()));
            tvName.setText(last.getName());
            tvUpdate.setText(VipLevelUtils.getInstance().getUpdateText(last));
            tvDescription.setText(last.getDescription());
        } else {
            llLatestUpdate.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_latest_update, R.id.fl_latest_play, R.id.fl_recommend})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped here, on top of the debouncing added by the binding class.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_latest_update:
                if (data != null) {
                    List<AlbumEntity> list = data.getUpdates();
                    // Opens the same first update that setLatestUpdate displays. It passes null
                    // when the list is empty, but the card is hidden in that case.
                    AlbumRouter.getInstance().openAlbum((BaseActivity) getActivity(), list != null && list.size() > 0 ? list.get(0) : null);
                }
                break;
            case R.id.fl_latest_play:
                openActivity(RecentlyActivity.class);
                break;
            case R.id.fl_recommend:
                openActivity(RecommendAlbumsActivity.class);
                break;
            default:
                break;
        }
    }

    public final void setBanners(List<BannerEntity> list) {
        // A null or empty list is replaced by a single placeholder IMAGE banner, so the pager
        // always has at least one page and getItem(0) below is valid.
        if (list == null || list.size() < 1) {
            list = new ArrayList<>();
            BannerEntity placeholder = new BannerEntity();
            placeholder.setType("IMAGE");
            placeholder.setCover("");
            list.add(placeholder);
        }
        if (getContext() == null) {
            return;
        }
        // The adapter is created once. Later calls swap its data and notify both the adapter and
        // the pager's adapter.
        if (bannerAdapter == null) {
            bannerAdapter = new BannerPagerAdapter<>(getContext(), list);
            bannerAdapter.setOnItemClickListener(this);
            asvpBanner.setAdapter(bannerAdapter);
        } else {
            bannerAdapter.setData(list);
            bannerAdapter.notifyDataSetChanged();
            if (asvpBanner.getAdapter() != null) {
                asvpBanner.getAdapter().notifyDataSetChanged();
            }
        }
        // Dots are built only for more than one page. For example, 3 banners give 3 dots of 25x6dp
        // with 6dp margins, and a single page clears the indicator.
        if (bannerAdapter.getCount() > 1) {
            new ViewPagerIndicator.Builder(getContext(), asvpBanner, llIndicator, bannerAdapter.getCount())
                    .setDotHeightByDp(6.0f).setDotWidthByDp(25.0f).setMarginByDp(6.0f).setSelectorDrawable(R.drawable.ic_banner_indicator).build();
        } else {
            llIndicator.removeAllViews();
        }
        asvpBanner.setVisibility(bannerAdapter != null && bannerAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        // Starts a color load for the first page after every rebind.
        loadBannerColor(bannerAdapter.getItem(0));
        // Removing before adding keeps this fragment registered once, even though setBanners runs
        // on every bind.
        asvpBanner.removeOnPageChangeListener(this);
        asvpBanner.addOnPageChangeListener(this);
    }


    @Override
    public void onItemClick(int position, BannerEntity item, List<BannerEntity> datas) {
        AlbumRouter.getInstance().openBanner((BaseActivity) getActivity(), item);
    }

    /**
     * A color already stored on the entity is applied at once. Otherwise the cover is loaded as a
     * bitmap through Glide, and extractColor stores the result on the entity so later visits skip
     * the load.
     */
    public final void loadBannerColor(final BannerEntity bannerEntity) {
        if (bannerEntity == null) {
            return;
        }
        Integer color = bannerEntity.getColor();
        if (color == null) {
            if (getContext() == null) {
                return;
            }
            RequestBuilder<Bitmap> builder = GlideApp.with(getContext())
                    .asBitmap()
                    .load(ImageRequestFactory.getInstance().resolveUrl(getContext(), bannerEntity.getCover()));
            builder.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    extractColor(resource, bannerEntity);
                }
            });
        } else {
            applyColor(bannerEntity, color);
        }
    }

    /**
     * Palette runs asynchronously from the vibrant swatch and keeps its RGB at alpha 156. Example:
     * swatch 0xFF3366CC becomes 0x9C3366CC. With no vibrant swatch nothing is stored, so the next
     * visit loads the bitmap again.
     */
    public final void extractColor(@NonNull Bitmap resource, final BannerEntity bannerEntity) {
        try {
            Palette.Builder builder = Palette.from(resource);
            Palette.PaletteAsyncListener paletteAsyncListener = new Palette.PaletteAsyncListener() {
                @Override
                public void onGenerated(Palette palette) {
                    try {
                        Palette.Swatch swatch = palette.getVibrantSwatch();
                        if (swatch != null) {
                            int originColor = swatch.getRgb();
                            int red = Color.red(originColor);
                            int green = Color.green(originColor);
                            int blue = Color.blue(originColor);
                            int finalColor = Color.argb(156, red, green, blue);
                            bannerEntity.setColor(finalColor);
                            applyColor(bannerEntity, finalColor);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            builder.generate(paletteAsyncListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Results that arrive late are dropped. A color is skipped while auto-scroll is paused,
     * leaving colorAccent in place, and skipped when the page now shown has a different cover
     * string from the banner that produced it.
     */
    public final void applyColor(BannerEntity bannerEntity, int color) {
        try {
            if (asvpBanner.isPauseAutoScroll()) {
                return;
            }
            BannerEntity current = bannerAdapter.getItem(asvpBanner.getCurrentItem());
            if (!TextUtils.equals(current.getCover(), bannerEntity.getCover())) {
                return;
            }
            applyHeaderColor(color);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
