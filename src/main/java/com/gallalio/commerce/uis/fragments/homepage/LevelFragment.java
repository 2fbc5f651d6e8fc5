/*
 * Loads every level in a single request and lists them, each row holding a nested album list. The
 * user's own level shows its albums in a two-column grid and other levels show them in a vertical
 * list. loadData stores the user's level id and refills the shared dataList before signalling
 * completion, and convert compares each row against that id. Tapping an album opens it through
 * AlbumRouter, tapping a row opens LevelAlbumsActivity for that level, and the test banner is
 * hidden once the user has a level or closes it.
 */
package com.gallalio.commerce.uis.fragments.homepage;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.AlbumEntity;
import com.gallalio.commerce.entities.LeveDataEntity;
import com.gallalio.commerce.entities.LevelDataCache;
import com.gallalio.commerce.uis.activities.homepage.LevelAlbumsActivity;
import com.gallalio.commerce.uis.adapters.GridAlbumsAdapter;
import com.gallalio.commerce.uis.adapters.LinearAlbumsAdapter;
import com.gallalio.commerce.uis.widgets.FullyGridLayoutManager;
import com.gallalio.commerce.uis.widgets.FullyLinearLayoutManager;

import modules.base.core.ui.adapters.ListAdapter;
import modules.base.core.ui.adapters.SimpleRecyclerAdapter;
import modules.base.core.ui.adapters.holders.ViewHolderHelper;
import lib.frame.base.list.fragments.BaseListFragment;
import shared.base.core.net.error.ApiError;
import com.leo.afbaselibrary.widgets.StateLayout;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import common.app.core.ui.adapter.BaseRecyclerAdapter;
import lib.app.common.helper.AlbumRouter;
import lib.app.common.helper.ViewInjector;
import lib.app.common.helper.RecyclerUtils;
import common.app.core.util.VipLevelUtils;

/**
 * 等级首页
 */
public class LevelFragment extends BaseListFragment<LeveDataEntity> implements StateLayout.StateHost {

    @BindView(R.id.ll_test)
    LinearLayout llTest;
    @BindView(R.id.tv_level_test)
    TextView tvLevelText;

    private long selfLevelId;

    @Override
    public boolean isLoadMoreEnabled() {
        // All levels arrive in one response, so paging is off.
        return false;
    }

    @Override
    public ListAdapter<LeveDataEntity> createAdapter() {
        return new SimpleRecyclerAdapter<LeveDataEntity>(getContext(), R.layout.fragment_level_item, dataList) {

            @Override
            public void convert(ViewHolderHelper holderHelper, LeveDataEntity model, int position) {
                holderHelper.setText(R.id.tv_level, VipLevelUtils.getInstance().getLevelName(model.getLevel()));
                // selfLevelId stays 0 until the first response arrives.
                boolean selfLevel = model.getLevel().getLevelId() == selfLevelId;

                // The user's own level shows its albums in a grid, other levels in a list
                RecyclerView rvAlbums = (RecyclerView) holderHelper.getView(R.id.rv_albums);
                // Rows are recycled, so the nested list may still hold an adapter from an earlier
                // row; it is replaced only when its type does not fit this row, and otherwise it
                // is reused and just given new data.
                BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) rvAlbums.getAdapter();
                if (selfLevel) {
                    if (!(adapter instanceof GridAlbumsAdapter)) {
                        // Old decorations are removed before the new one is added, or a recycled
                        // view that switches between grid and list would stack spacing from both
                        // layouts.
                        clearItemDecorations(rvAlbums);

                        rvAlbums.addItemDecoration(VipLevelUtils.getInstance().createItemDecoration(context));
                        adapter = new GridAlbumsAdapter(LevelFragment.this.getContext());

                        RecyclerUtils.getInstance().setup(adapter, rvAlbums, new FullyGridLayoutManager(LevelFragment.this.getContext(), 2));
                        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AlbumEntity>() {
                            @Override
                            public void onItemClick(View view, int position, AlbumEntity model, BaseRecyclerAdapter<AlbumEntity> adapter) {
                                openAlbum(model);
                            }
                        });
                    }
                } else {
                    if (!(adapter instanceof LinearAlbumsAdapter)) {
                        clearItemDecorations(rvAlbums);

                        rvAlbums.addItemDecoration(VipLevelUtils.getInstance().getLinearDecoration(context, true));
                        adapter = new LinearAlbumsAdapter(LevelFragment.this.getContext());

                        RecyclerUtils.getInstance().setup(adapter, rvAlbums, new FullyLinearLayoutManager(LevelFragment.this.getContext()));
                        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AlbumEntity>() {
                            @Override
                            public void onItemClick(View view, int position, AlbumEntity model, BaseRecyclerAdapter<AlbumEntity> adapter) {
                                openAlbum(model);
                            }
                        });
                    }
                }

                // This runs for both reused and new adapters, so every bind shows this row's
                // albums.
                adapter.setData(model.getAlbums());
            }

            private void clearItemDecorations(RecyclerView recyclerView) {
                // Removing from the end keeps the remaining indices valid: with two decorations,
                // index 1 goes first and then index 0, whereas counting up would skip one after
                // the first removal shifts the list.
                for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
                    recyclerView.removeItemDecorationAt(i);
                }
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_level;
    }

    @Override
    public void onInit() {
        ViewInjector.inject(this);
    }

    @Override
    public RecyclerView.Adapter wrapAdapter(RecyclerView.Adapter adapter) {
        // The adapter is returned unchanged.
        return adapter;
    }

    @Override
    public void loadData(int pageNo) {
        HttpClient.getInstance().getLevelData().compose(this.<LevelDataCache>bindToLifecycle()).subscribe(new ResponseObserver<LevelDataCache>() {
            @Override
            public void onNext(LevelDataCache data) {
                // The list is cleared only on success, so a failed reload keeps the previous rows.
                dataList.clear();

                // This is set before onLoadFinished, so the rows bound after it compare against
                // the new id.
                selfLevelId = data.getSelfLevelId();
                // A positive id means the user already has a level, so the test banner is hidden.
                if (selfLevelId > 0) {
                    llTest.setVisibility(View.GONE);
                }

                // A null level list leaves the list empty instead of throwing.
                if (data.getLeveDatas() != null) {
                    dataList.addAll(data.getLeveDatas());
                }
                LevelFragment.this.onLoadFinished(true, 1);
            }

            @Override
            public void onFailure(ApiError error) {
                LevelFragment.this.showError(error.getMessage());
                // The error message is shown first, then loading ends as unsuccessful.
                LevelFragment.this.onLoadFinished(false, 1);
            }
        });
    }

    private void openAlbum(AlbumEntity model) {
        AlbumRouter.getInstance().openAlbum((BaseActivity) getActivity(), model);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, LeveDataEntity levelDataEntity, int position) {
        super.onItemClick(view, holder, levelDataEntity, position);
        // The base handler runs even when the fragment is busy; only the navigation is skipped.
        if (isBusy()) return;
        if (levelDataEntity != null && levelDataEntity.getLevel() != null) {
            Bundle bundle = new Bundle();
            // The level is passed as a Parcelable under the key "value_1".
            bundle.putParcelable("value_1", levelDataEntity.getLevel());
            openActivity(LevelAlbumsActivity.class, bundle);
        }
    }

    @OnClick({R.id.tv_level_close, R.id.ll_test})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped before either action runs.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.ll_test:
                AlbumRouter.getInstance().openLevelTest((BaseActivity) getActivity());
                break;
            case R.id.tv_level_close:
                // Closing only hides the banner in this view; nothing is stored, so it is not
                // remembered.
                llTest.setVisibility(View.GONE);
                break;
        }
    }
}
