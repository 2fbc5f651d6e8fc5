/*
 * A subclass of RecommendAlbumsActivity that keeps its layout, adapter and item click. It loads
 * page by page from getLevelAlbums for the level in the extra, with the level's name as title and
 * load-more switched on.
 */
package com.gallalio.commerce.uis.activities.homepage;

import com.gallalio.commerce.entities.AlbumEntity;
import com.gallalio.commerce.entities.LevelEntity;
import com.leo.afbaselibrary.nets.entities.PageListEntity;

import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import shared.base.core.net.error.ApiError;
import shared.base.core.net.error.ServerException;

/** The same album list, of one level (extra "value_1", a LevelEntity), a page at a time. */
public class LevelAlbumsActivity extends RecommendAlbumsActivity {

    public final LevelEntity level() {
        return getIntent().getParcelableExtra("value_1");
    }

    @Override
    public String getToolbarTitle() {
        return level().getName();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void loadData(final int page) {
        // page is final because the anonymous observer reads it when the answer arrives.
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        HttpClient.getInstance().getLevelAlbums(level().getLevelId(), page)
                .compose(this.<PageListEntity<AlbumEntity>>bindToLifecycle())
                .subscribe(new ResponseObserver<PageListEntity<AlbumEntity>>() {
                    @Override
                    public void onNext(PageListEntity<AlbumEntity> entity) {
                        // A null page is not treated as empty. It is thrown as a ServerException
                        // with code 9001 from inside onNext.
                        if (entity == null) {
                            throw new ServerException(9001, "返回参数异常");
                        }
                        // Page 1 replaces the list, as on a refresh. Later pages append, so page
                        // 2's albums follow page 1's.
                        if (page == 1) {
                            dataList.clear();
                        }
                        // A page with null content adds nothing but still refreshes the adapter
                        // and reports success.
                        if (entity.getContent() != null) {
                            dataList.addAll(entity.getContent());
                        }
                        adapter.notifyDataSetChanged();
                        // The server's total page count is handed to the base class together with
                        // the success flag.
                        onLoadFinished(true, entity.getTotalPages());
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        showToast(error.getMessage());
                        onLoadFinished(false, 100000);
                    }
                });
    }
}
