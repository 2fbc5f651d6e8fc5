/*
 * Consumes the stream from MainPageDataSource for TabFragmentMainPage. It routes each result to
 * the banner or the event display according to the type of its data, and ends the loading UI when
 * the stream stops.
 */
package com.alretia.english.ui.fragment;

import com.orhanobut.logger.Logger;

import com.alretia.english.mode.BaseResult;
import com.alretia.english.mode.PagerResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class MainPageObserver implements Observer<BaseResult> {
    final TabFragmentMainPage page;

    MainPageObserver(TabFragmentMainPage page){
        this.page=page;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        Logger.d("onSubscribe");
    }

    @Override
    public void onNext(BaseResult result) {
        // A List payload is treated as banners and a PagerResult as events. A payload of any other
        // type, or a null payload, is ignored.
        if(result.getData() instanceof List){
            this.page.showBanners((List)result.getData());
        }else if(result.getData() instanceof PagerResult){
            this.page.showEvents(((PagerResult)result.getData()).items);
        }
    }

    @Override
    public void onError(Throwable e) {
        this.page.hideLoadingProgress();
    }

    @Override
    public void onComplete() {
        // Completion both hides the progress and stops the swipe refresh indicator.
        this.page.hideLoadingProgress();
        this.page.mSwipeRefreshLayout.setRefresh(false);
    }

}
