/*
 * Lists the albums the user has collected, page by page, with a text tip row kept after the
 * albums. A long press lets the user remove an album from the collection. The shared dataList
 * mixes a String tip and AlbumEntity items, so the click handlers check the item type before
 * acting. A long press opens one reused TipDialog; confirming calls cancelCollect, which asks the
 * server to un-collect the album and drops it from dataList only on success.
 */
package com.gallalio.commerce.uis.activities.user;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.AlbumEntity;
import com.gallalio.commerce.uis.dialogs.TipDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import shared.app.core.ui.adapter.CollectAdapter;
import shared.app.core.util.PlayerManager;
import shared.base.core.net.error.ApiError;
import shared.base.core.net.error.ServerException;
import modules.base.core.ui.adapters.ListAdapter;
import shared.base.core.util.DensityUtils;
import modules.base.core.utils.StatusBarUtils;
import modules.base.core.utils.statusbar.StatusBarColorUtils;

import java.util.List;

/**
 * 我的收藏页
 */

public class CollectActivity extends BaseStateRefreshingLoadingActivity<Object> {

    /**
     * Created on the first long press and reused, so its listener is set only once; each
     * showMessage call supplies the album that onEnsure later receives.
     */
    public TipDialog<AlbumEntity> tipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_recently;
    }

    @Override
    public String getToolbarTitle() {
        return "我的收藏";
    }

    @Override
    public void addDividerDecoration() {
        // Left margin of 68 * 2 dp converted to pixels, none on the right.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.black_divider)
                .margin(DensityUtils.dpToPx(68 * 2), 0)
                .sizeResId(R.dimen.spacing_divider)
                .build());
    }

    @Override
    public ListAdapter<Object> createAdapter() {
        return new CollectAdapter(this, dataList);
    }

    @Override
    public void initStatusBar() {
        StatusBarColorUtils.setColor(this, ContextCompat.getColor(this, R.color.white_normal));
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    public void loadData(int page) {
        HttpClient.getInstance().getCollectedAlbums(page).compose(bindToLifecycle())
                .subscribe(new ResponseObserver<PageListEntity<AlbumEntity>>() {
                    @Override
                    public void onNext(PageListEntity<AlbumEntity> entity) {
                        if (entity == null) {
                            // A null body throws a ServerException with code 9001 instead of
                            // changing the list.
                            throw new ServerException(9001, "返回参数异常");
                        } else {
                            List<AlbumEntity> list = entity.getContent();
                            if (page == 1) {
                                dataList.clear();
                                // The tip is added only when page 1 has albums; an empty first
                                // page leaves dataList empty, and later pages are then appended
                                // with no tip.
                                if (list != null && list.size() > 0) {
                                    dataList.add(getString(R.string.collect_records_list_tip));
                                }
                            }
                            if (list != null) {
                                // the tip stays as the last item, new albums go before it
                                if (dataList.size() > 0) {
                                    // Inserting at size - 1 keeps the tip last. Page 1 with albums
                                    // a, b starts as [tip], and inserting at 0 gives [a, b, tip].
                                    // Page 2 with c then inserts at 2, giving [a, b, c, tip].
                                    dataList.addAll(dataList.size() - 1, list);
                                } else {
                                    dataList.addAll(list);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            onLoadFinished(true, entity.getTotalPages());
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        showToast(error.getMessage());
                        // Keeps the current rows and reports failure, passing 100000 as the page
                        // count.
                        onLoadFinished(false, 100000);
                    }
                });
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, Object o, int position) {
        // Only album rows open the dialog; the tip row is a String and is ignored, but the press
        // is still consumed.
        if (o instanceof AlbumEntity) {//专辑
            showCancelDialog((AlbumEntity) o);
        }
        return true;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vh, Object o, int position) {
        super.onItemClick(view, vh, o, position);
        // Plays only when the tapped view is tv_play and the row is an AlbumEntity; the whole
        // entity is passed, not just an id.
        if (view != null && view.getId() == R.id.tv_play) {
            if (o instanceof AlbumEntity) {//专辑
                PlayerManager.getInstance().playAlbum(this, (AlbumEntity) o);
            }
        }
    }

    public final void showCancelDialog(AlbumEntity album) {
        if (tipDialog == null) {
            tipDialog = new TipDialog<>(this);
            tipDialog.setListener(new TipDialog.TipDialogListener<AlbumEntity>() {
                @Override
                public void onEnsure(AlbumEntity item) {
                    // item is the album given to the latest showMessage call, so one listener
                    // serves every row.
                    cancelCollect(item);
                }

                @Override
                public void onCancel(AlbumEntity item) {

                }
            });
        }
        tipDialog.showMessage("确定要取消收藏吗？", album);
    }

    public final void cancelCollect(AlbumEntity album) {
        showLoading(getString(R.string.wait));
        // Sends the album's albumId with false to remove it from the collection.
        HttpClient.getInstance().setAlbumCollected(album.getAlbumId(), false)
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onFailure(ApiError error) {
                        showToast(error.getMessage());
                        hideLoading();
                    }

                    @Override
                    public void onNext(String value) {
                        // List.remove(Object) drops the first element equal to album, leaving the
                        // tip and the other rows in place; on failure the list is untouched.
                        dataList.remove(album);
                        hideLoading();
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
