/*
 * Shows a paged, pull-to-refresh list of albums the user has bought, using the base activity's
 * dataList, adapter and recyclerView. loadData receives a page number, fills dataList from the
 * response and calls onLoadFinished with success and the server's page count. On failure it shows
 * a toast before calling onLoadFinished. Tapping an item's play control starts that album through
 * PlayerManager by its id.
 */
package com.gallalio.commerce.uis.activities.user;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.AlbumBoughtEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import shared.app.core.ui.adapter.AlbumBoughtAdapter;
import shared.app.core.util.PlayerManager;
import shared.base.core.net.error.ApiError;
import shared.base.core.net.error.ServerException;
import modules.base.core.ui.adapters.ListAdapter;
import shared.base.core.util.DensityUtils;
import modules.base.core.utils.StatusBarUtils;
import modules.base.core.utils.statusbar.StatusBarColorUtils;
import app.log.Logger;

import java.util.List;

public class AlbumBoughtActivity extends BaseStateRefreshingLoadingActivity<Object> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_bought;
    }

    @Override
    public String getToolbarTitle() {
        return "已购买专辑";
    }

    @Override
    public void addDividerDecoration() {
        // Insets each divider by 68 * 2 dp on the left, converted to pixels, and by nothing on the
        // right.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.black_divider)
                .margin(DensityUtils.dpToPx(68 * 2), 0)
                .sizeResId(R.dimen.spacing_divider)
                .build());
    }

    @Override
    public void loadData(int page) {
        Logger.log("album loadData: page:%d", page);
        HttpClient.getInstance().getBoughtAlbums(page).compose(bindToLifecycle())
                .subscribe(new ResponseObserver<PageListEntity<AlbumBoughtEntity>>() {
                    @Override
                    public void onNext(PageListEntity<AlbumBoughtEntity> entity) {
                        // A null body is not treated as an empty page: a ServerException with code
                        // 9001 is thrown and dataList is left unchanged.
                        if (entity == null) {
                            throw new ServerException(9001, "返回参数异常");
                        } else {
                            // Page 1 restarts the list; later pages are appended. A null content
                            // still completes the load with the server's page count.
                            List<AlbumBoughtEntity> list = entity.getContent();
                            if (page == 1) {
                                dataList.clear();
                            }
                            if (list != null) {
                                dataList.addAll(list);
                            }
                            // Refreshes the whole list, since page 1 may have removed rows as well
                            // as added them.
                            adapter.notifyDataSetChanged();
                            onLoadFinished(true, entity.getTotalPages());
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        // A failed load keeps the current rows and reports failure, passing 100000
                        // as the page count.
                        showToast(error.getMessage());
                        onLoadFinished(false, 100000);
                    }
                });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vh, Object o, int position) {
        // The base handling runs first; playback starts only when the tapped view is the tv_play
        // control and the row holds an AlbumBoughtEntity.
        super.onItemClick(view, vh, o, position);
        if (view != null && view.getId() == R.id.tv_play) {
            if (o instanceof AlbumBoughtEntity) {//专辑
                // Only the album id is passed to PlayerManager, not the entity.
                PlayerManager.getInstance().playAlbumById(this, ((AlbumBoughtEntity) o).getId());
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, Object o, int position) {
        if (o instanceof AlbumBoughtEntity) {//专辑

        } else {

        }
        // Returns true for every row, so long presses are consumed whatever the item type.
        return true;
    }

    @Override
    public ListAdapter<Object> createAdapter() {
        // The adapter wraps the same dataList that loadData fills, so its notifyDataSetChanged
        // calls reach it.
        return new AlbumBoughtAdapter(this, dataList);
    }

    @Override
    public void initStatusBar() {
        // Sets a white status bar colour together with light mode.
        StatusBarColorUtils.setColor(this, ContextCompat.getColor(this, R.color.white_normal));
        StatusBarUtils.setLightMode(this, true);
    }
}
