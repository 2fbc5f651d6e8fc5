/*
 * Searches albums by keyword through HttpClient.searchAlbums, a page at a time, using the paging
 * of BaseListFragment. The keyword comes from the value_1 argument in onInit, before the first
 * refresh, and saveKeyword can replace it later and refresh from page 1. Each page is added to
 * dataList, which is cleared first on page 1, and reported through onLoadFinished; a failure
 * reports an incomplete load and shows the error message. Rows use RecommendAlbumsActivity's album
 * adapter, and a tap opens the album.
 */
package lib.shop.common.ui.fragments.search;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.AlbumEntity;
import com.gallalio.commerce.uis.activities.homepage.RecommendAlbumsActivity;
import com.leo.afbaselibrary.nets.entities.PageListEntity;

import lib.app.common.helper.AlbumRouter;
import lib.frame.base.list.fragments.BaseListFragment;
import modules.base.core.ui.adapters.ListAdapter;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import shared.base.core.net.error.ApiError;
import shared.base.core.net.error.ServerException;

/** The albums whose name holds the keyword (argument "value_1"), a page at a time; a tap opens the album. */
public class SearchResultFragment extends BaseListFragment<AlbumEntity> {
    public String keyword;

    public static SearchResultFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("value_1", keyword);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void onInit() {
        keyword = getArguments().getString("value_1");
    }

    /** The keyword the host shows; a non-empty one is searched from its first page. */
    public void saveKeyword(Object... objects) {
        // The first argument is cast to the keyword, so objects must hold a String. The method
        // touches stateLayout, so it can only be called after initViews; an empty keyword is
        // stored but not searched.
        keyword = (String) objects[0];
        if (!TextUtils.isEmpty(keyword)) {
            stateLayout.showLoading(getString(R.string.loading));
            onfresh();
        }
    }

    @Override
    public ListAdapter<AlbumEntity> createAdapter() {
        return RecommendAlbumsActivity.albumAdapter(getContext(), dataList);
    }

    @Override
    public void loadData(final int page) {
        // bindToLifecycle ties the request to the fragment's lifecycle, so it ends along with the
        // fragment.
        HttpClient.getInstance().searchAlbums(keyword, page)
                .compose(this.<PageListEntity<AlbumEntity>>bindToLifecycle())
                .subscribe(new ResponseObserver<PageListEntity<AlbumEntity>>() {
                    @Override
                    public void onNext(PageListEntity<AlbumEntity> entity) {
                        if (entity == null) {
                            // A null page becomes a ServerException with code 9001 instead of
                            // being listed.
                            throw new ServerException(9001, "返回参数异常");
                        }
                        // Page 1 replaces the list; later pages are added to its end.
                        if (page == 1) {
                            dataList.clear();
                        }
                        if (entity.getContent() != null) {
                            dataList.addAll(entity.getContent());
                        }
                        onLoadFinished(true, entity.getTotalPages());
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        // The large total only matters for successful loads: with isComplete
                        // false, onLoadFinished turns load more off anyway.
                        onLoadFinished(false, 100000);
                        showError(error.getMessage());
                    }
                });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, AlbumEntity album, int position) {
        AlbumRouter.getInstance().openAlbum(host(), album);
    }
}
