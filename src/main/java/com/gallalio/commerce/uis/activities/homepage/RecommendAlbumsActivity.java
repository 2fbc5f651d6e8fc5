/*
 * Shows the recommended albums from a single request. loadData ignores the page, replaces dataList
 * with the recommend list and reports one page, so load-more stays off. The static albumAdapter
 * builds the row adapter over any given list. createAdapter gives it the inherited dataList, which
 * loadData then fills. A tap hands the album to AlbumRouter.
 */
package com.gallalio.commerce.uis.activities.homepage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.AlbumEntity;
import com.gallalio.commerce.entities.RecommendDataEntity;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;

import java.util.List;

import lib.app.common.helper.AlbumRouter;
import modules.base.core.ui.adapters.ListAdapter;
import modules.base.core.ui.adapters.SimpleRecyclerAdapter;
import modules.base.core.ui.adapters.holders.ViewHolderHelper;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import shared.base.core.net.error.ApiError;

/**
 * The recommended albums of the recommend page, in one list; a tap opens the album.
 * LevelAlbumsActivity shows a level's albums in the same list.
 */
public class RecommendAlbumsActivity extends BaseStateRefreshingLoadingActivity<AlbumEntity> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_recently;
    }

    @Override
    public String getToolbarTitle() {
        // A subclass overrides this, so the fixed title applies only to this screen.
        return "推荐专辑";
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Off because the single request returns the whole list; LevelAlbumsActivity switches it
        // on.
        return false;
    }

    @Override
    public ListAdapter<AlbumEntity> createAdapter() {
        // The adapter is given dataList, the same list that loadData clears and fills before
        // calling notifyDataSetChanged.
        return albumAdapter(this, dataList);
    }

    /** Album rows with cover, name and description; the search results show the same rows. */
    public static ListAdapter<AlbumEntity> albumAdapter(Context context, List<AlbumEntity> albums) {
        // Being static and taking the list as a parameter, it needs no instance of this activity,
        // only a Context for the rows.
        return new SimpleRecyclerAdapter<AlbumEntity>(context, R.layout.album_list_item, albums) {
            @Override
            public void convert(ViewHolderHelper helper, AlbumEntity album, int position) {
                // Each row shows the square cover, the name and the description, and hides
                // tv_play. Each setter returns the helper, which allows the chain.
                helper.setImageUrl(R.id.img_cover, album.getSquareCover(), true)
                        .setText(R.id.tv_name, album.getName())
                        .setText(R.id.tv_description, album.getDescription())
                        .setVisible(R.id.tv_play, false);
            }
        };
    }

    @Override
    public void loadData(int page) {
        // getRecommendData brings a whole recommend page, and only its recommend list is used
        // here. page is never read.
        HttpClient.getInstance().getRecommendData().compose(this.<RecommendDataEntity>bindToLifecycle())
                .subscribe(new ResponseObserver<RecommendDataEntity>() {
                    @Override
                    public void onNext(RecommendDataEntity data) {
                        // The list is cleared even when data or its recommend list is null. A null
                        // answer then shows an empty list instead of stale rows.
                        dataList.clear();
                        if (data != null && data.getRecommend() != null) {
                            dataList.addAll(data.getRecommend());
                        }
                        adapter.notifyDataSetChanged();
                        // Reporting one total page means this screen never asks for a second one.
                        onLoadFinished(true, 1);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        showToast(error.getMessage());
                        // The same page count is reported on failure, and the rows already shown
                        // stay since nothing is cleared.
                        onLoadFinished(false, 1);
                    }
                });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, AlbumEntity album, int position) {
        // The album goes to AlbumRouter with this activity as the starting point.
        AlbumRouter.getInstance().openAlbum(this, album);
    }
}
