package com.gallalio.commerce.uis.activities.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.AlbumEntity;
import com.gallalio.commerce.entities.LevelEntity;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;

import lib.app.common.helper.AlbumRouter;
import modules.base.core.ui.adapters.ListAdapter;
import modules.base.core.ui.adapters.SimpleRecyclerAdapter;
import modules.base.core.ui.adapters.holders.ViewHolderHelper;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import shared.base.core.net.error.ApiError;
import shared.base.core.net.error.ServerException;

/** The albums of one level (extra "value_1", a LevelEntity), a page at a time; a tap opens the album. */
public class LevelAlbumsActivity extends BaseStateRefreshingLoadingActivity<AlbumEntity> {

    public final LevelEntity level() {
        return getIntent().getParcelableExtra("value_1");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_recently;
    }

    @Override
    public String getToolbarTitle() {
        return level().getName();
    }

    @Override
    public ListAdapter<AlbumEntity> createAdapter() {
        return new SimpleRecyclerAdapter<AlbumEntity>(this, R.layout.album_list_item, dataList) {
            @Override
            public void convert(ViewHolderHelper helper, AlbumEntity album, int position) {
                helper.setImageUrl(R.id.img_cover, album.getSquareCover(), true)
                        .setText(R.id.tv_name, album.getName())
                        .setText(R.id.tv_description, album.getDescription())
                        .setVisible(R.id.tv_play, false);
            }
        };
    }

    @Override
    public void loadData(final int page) {
        HttpClient.getInstance().getLevelAlbums(level().getLevelId(), page)
                .compose(this.<PageListEntity<AlbumEntity>>bindToLifecycle())
                .subscribe(new ResponseObserver<PageListEntity<AlbumEntity>>() {
                    @Override
                    public void onNext(PageListEntity<AlbumEntity> entity) {
                        if (entity == null) {
                            throw new ServerException(9001, "返回参数异常");
                        }
                        if (page == 1) {
                            dataList.clear();
                        }
                        if (entity.getContent() != null) {
                            dataList.addAll(entity.getContent());
                        }
                        adapter.notifyDataSetChanged();
                        onLoadFinished(true, entity.getTotalPages());
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        showToast(error.getMessage());
                        onLoadFinished(false, 100000);
                    }
                });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, AlbumEntity album, int position) {
        AlbumRouter.getInstance().openAlbum(this, album);
    }
}
