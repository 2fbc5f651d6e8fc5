/*
 * Lists recently played albums on a single page and appends a tip string after the albums when
 * there are any. RecentlyAdapter draws the rows from the shared dataList of mixed objects, so the
 * handlers check for AlbumEntity before acting. Tapping a row's play button starts the album
 * through PlayerManager. Long-pressing an album opens a reused confirmation dialog, and confirming
 * calls deleteRecord, which deletes the record on the server and reloads the list.
 */
package com.gallalio.commerce.uis.activities.user;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.AlbumEntity;
import com.gallalio.commerce.uis.dialogs.TipDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import shared.base.core.net.error.ApiError;
import modules.base.core.ui.adapters.ListAdapter;
import shared.base.core.util.DensityUtils;
import modules.base.core.utils.StatusBarUtils;
import modules.base.core.utils.statusbar.StatusBarColorUtils;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import shared.app.core.ui.adapter.RecentlyAdapter;
import shared.app.core.util.PlayerManager;

import java.util.List;

public class RecentlyActivity extends BaseStateRefreshingLoadingActivity<Object> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_recently;
    }

    @Override
    public String getToolbarTitle() {
        return "\u6700\u8fd1\u64ad\u653e";
    }

    @Override
    public void initStatusBar() {
        StatusBarColorUtils.setColor(this, ContextCompat.getColor(this, R.color.white_normal));
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    public void addDividerDecoration() {
        // Dividers are inset 136dp on the left and 0 on the right, with the dp value converted to
        // pixels first.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.black_divider)
                .margin(DensityUtils.dpToPx(136.0F), 0)
                .sizeResId(R.dimen.spacing_divider)
                .build());
    }

    @Override
    public ListAdapter<Object> createAdapter() {
        return new RecentlyAdapter(this, dataList);
    }

    @Override
    public void loadData(int page) {
        // The page argument is unused, because the whole history arrives in one response.
        // onLoadFinished gets 1 as the page count on both success and failure.
        HttpClient.getInstance().getRecentAlbums().compose(this.<List<AlbumEntity>>bindToLifecycle()).subscribe(new ResponseObserver<List<AlbumEntity>>() {
            @Override
            public void onFailure(ApiError e) {
                showToast(e.getMessage());
                onLoadFinished(false, 1);
            }

            @Override
            public void onNext(List<AlbumEntity> recentEntities) {
                // Clearing first makes each load replace the rows. The tip string is added only
                // after a non-empty result, so an empty history leaves dataList empty.
                dataList.clear();
                if (recentEntities != null) {
                    dataList.addAll(recentEntities);
                    if (recentEntities.size() > 0) {
                        dataList.add(getString(R.string.recently_records_list_tip));
                    }
                }
                adapter.notifyDataSetChanged();
                onLoadFinished(true, 1);
            }
        });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vh, Object o, int position) {
        super.onItemClick(view, vh, o, position);
        // The rows' play button opens the album, as in the collection list.
        if (view != null && view.getId() == R.id.tv_play && o instanceof AlbumEntity) {
            PlayerManager.getInstance().playAlbum(this, (AlbumEntity) o);
        }
    }

    @Override
    public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, Object o, int position) {
        // Returning true consumes every long press, including one on the tip row, which opens no
        // dialog.
        if (o instanceof AlbumEntity) {
            showDeleteDialog((AlbumEntity) o);
        }
        return true;
    }

    /*删除记录*/
    public final void deleteRecord(AlbumEntity recentEntity) {
        // The loading indicator is hidden on both outcomes. On success onfresh reloads from the
        // server instead of removing the row locally.
        showLoading(getString(R.string.wait));
        HttpClient.getInstance().deleteAlbumRecord(recentEntity.getAlbumId()).compose(this.<String>bindToLifecycle()).subscribe(new ResponseObserver<String>() {
            @Override
            public void onFailure(ApiError e) {
                showToast(e.getMessage());
                hideLoading();
            }

            @Override
            public void onNext(String aVoid) {
                hideLoading();
                onfresh();
            }
        });
    }

    public TipDialog<AlbumEntity> tipDialog;

    public final void showDeleteDialog(AlbumEntity recentEntity) {
        // The dialog and its listener are built once and then reused. The album passed to
        // showMessage comes back as the onEnsure argument, so each confirmation deletes the album
        // shown last, and cancel does nothing.
        if (null == tipDialog) {
            tipDialog = new TipDialog<>(this);
            tipDialog.setListener(new TipDialog.TipDialogListener<AlbumEntity>() {
                @Override
                public void onEnsure(AlbumEntity entity) {
                    deleteRecord(entity);
                }

                @Override
                public void onCancel(AlbumEntity entity) {
                }
            });
        }
        tipDialog.showMessage("\u786e\u5b9a\u8981\u5220\u9664\u672c\u6761\u64ad\u653e\u8bb0\u5f55\u5417\uff1f", recentEntity);
    }
}
