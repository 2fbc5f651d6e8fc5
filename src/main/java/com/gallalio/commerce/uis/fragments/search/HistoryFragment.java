/*
 * Shows two tag clouds for the search screen: hot search words fetched over HTTP, and up to 20
 * recent searches read from the local SearchHistoryManager. initViews turns off pull-to-refresh
 * and loads the history, and initData calls onRefresh to fetch the hot words. Tapping any tag
 * passes its keyword to the host activity's submitSearch, so the host must be a
 * SearchHistoryActivity. The delete icon asks for confirmation, then clears the stored history and
 * reloads it. Most methods use the bound view fields, so they need bindViews to have run first.
 */
package com.gallalio.commerce.uis.fragments.search;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.SearchHistoryEntity;
import com.gallalio.commerce.uis.activities.SearchHistoryActivity;
import com.gallalio.commerce.uis.dialogs.TipDialog;
import com.gallalio.commerce.uis.widgets.CustomFlowLayout;

import shared.base.core.net.error.ApiError;
import shared.base.core.net.error.ServerException;
import common.base.core.ui.fragment.BaseFragment;
import common.base.core.ui.fragment.RefreshableFragment;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import common.service.core.data.SearchHistoryManager;
import lib.app.common.helper.ViewInjector;

import java.util.List;

/**
 * 搜索时候历史搜索记录页
 */

public class HistoryFragment extends BaseFragment implements RefreshableFragment {
    /**
     * The four view fields are assigned by HistoryFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.cfl_hot)
    public CustomFlowLayout cflHot;
    @BindView(R.id.cfl_history)
    public CustomFlowLayout cflHistory;
    @BindView(R.id.ll_history_search)
    public LinearLayout llHistorySearch;

    @BindView(R.id.pre_refresh)
    public SwipeRefreshLayout preRefresh;

    /**
     * Shared listener for tags built by addHistoryTags. The keyword is read from the view's tag, so a
     * view without a tag is ignored, and so is a click after the fragment has left its activity.
     * The host must be a SearchHistoryActivity.
     */
    public View.OnClickListener tagClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(getActivity()==null||v.getTag()==null){
                return;
            }
            ((SearchHistoryActivity)getActivity()).submitSearch((String) v.getTag());
        }
    };

    /**
     * The arguments Bundle is empty, so nothing is read back from it later.
     */
    public static HistoryFragment newInstance(){
        Bundle args = new Bundle();
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void bindViews() {
        ViewInjector.inject(this);
    }

    /** The hot words load once the history is shown. */
    @Override
    public void initData() {
        onRefresh();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // With swiping disabled, the hot words are fetched only through the initData call, not by
        // the user pulling down.
        preRefresh.setEnabled(false);
        loadHistory();
    }

    public void initListener() {

    }



    /**
     * Because the layout is cleared first, a repeated call replaces the old tags. A null or empty
     * list leaves the layout empty. Each tag's listener captures its own keyword instead of
     * reading it from the view tag.
     */
    public final void fillHotTags(CustomFlowLayout layout,List<String> words){
        layout.removeAllViews();
        if(words==null||words.size()<1){
            return;
        }
        TextView tag=null;
        for(final String keyword:words){
            // The view is inflated against the parent without attaching it, so CustomFlowLayout
            // creates MarginLayoutParams for it, which its measure and layout casts require.
            tag= (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.activity_search_txt,layout,false);
            tag.setText(keyword);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity()==null){
                        return;
                    }
                    ((SearchHistoryActivity)getActivity()).submitSearch(keyword);
                }
            });
            layout.addView(tag);
        }
    }

    @Override
    public void onRefresh() {
        HttpClient.getInstance().getHotSearchWords().compose(bindToLifecycle()).subscribe(new ResponseObserver<List<String>>() {
            @Override
            public void onNext(List<String> searchTags) {
                // A null body is raised as a ServerException with code 9001 rather than passed to
                // fillHotTags.
                if(searchTags==null){
                    throw new ServerException(9001,"返回参数异常");
                }
                fillHotTags(cflHot,searchTags);
                showStatus(0);
            }

            @Override
            public void onFailure(ApiError e) {
                // Failure shows the error text and status 3. Success sets status 0 after the tags
                // are filled.
                showToast(e.getMessage());
                showStatus(3);
            }
        });
    }

    /**
     * The list must not be null, because it is iterated directly. loadHistory only passes a
     * non-empty list. The label and the view tag both come from String.valueOf of each element, so
     * a SearchHistoryEntity shows its string form, and tagClickListener submits that same string.
     */
    public final void addHistoryTags(CustomFlowLayout layout,List list){
        layout.removeAllViews();
        TextView tag;
        for(Object txt: list){
            tag= (TextView) LayoutInflater.from(getContext()).inflate(R.layout.activity_search_txt,layout,false);
            tag.setText(String.valueOf(txt));
            tag.setTag(String.valueOf(txt));
            layout.addView(tag);
            tag.setOnClickListener(tagClickListener);
        }
    }

    /**
     * The first argument must be a String or null. A non-empty keyword is stored but the tags are
     * not rebuilt. A null or empty keyword only reloads the history.
     */
    public void saveKeyword(Object... objects){
        String keyword= (String) objects[0];
        if(!TextUtils.isEmpty(keyword)){
            SearchHistoryManager.getInstance().save(keyword);
        }else{
            loadHistory();
        }
    }

    public final void loadHistory(){
        // Posting to the view's queue runs the read and rebuild on the UI thread after the work
        // already queued there.
        llHistorySearch.post(new Runnable() {
            @Override
            public void run() {
                List<SearchHistoryEntity> searchlists= SearchHistoryManager.getInstance().getRecent(20);
                // With no stored entries, the whole history section is hidden rather than showing
                // an empty cloud.
                if(searchlists==null||searchlists.size()<1){
                    llHistorySearch.setVisibility(View.GONE);
                    return;
                }
                llHistorySearch.setVisibility(View.VISIBLE);
                addHistoryTags(cflHistory,searchlists);
            }
        });
    }

    /**
    * 弹出清除历史记录的确认框
    */
    public final void showClearConfirm(){
        // Cancelling calls afterDialogDismissed. Confirming clears the store and reloads, so the
        // section hides once getRecent returns nothing.
        TipDialog<String> tipDialog=new TipDialog<>(getContext());
        tipDialog.setListener(new TipDialog.TipDialogListener<String>() {
            @Override
            public void onCancel(String entity) {
                afterDialogDismissed();
            }

            @Override
            public void onEnsure(String entity) {
                SearchHistoryManager.getInstance().clearAll();
                loadHistory();
            }
        });
        tipDialog.showMessage("确定要删除历史记录吗？");
    }

    @OnClick(R.id.img_delete)
    public void onViewClicked() {
        // The check adds to the debouncing listener that the binding installs, so that two quick
        // taps do not open two dialogs.
        if(isFastClick()){
            return;
        }
        showClearConfirm();
    }
}
