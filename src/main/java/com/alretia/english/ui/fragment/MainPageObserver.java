package com.alretia.english.ui.fragment;

import c.b.a.f;

import com.alretia.english.mode.BaseResult;
import com.alretia.english.mode.PagerResult;

import d.a.b.b_2;
import d.a.g_2;

import java.util.List;

/**
 * Receives the results emitted by MainPageDataSource. Banners arrive as a List and events as a
 * PagerResult.
 */
class MainPageObserver implements g_2<BaseResult> {
    final TabFragmentMainPage page;

    MainPageObserver(TabFragmentMainPage page){
        this.page=page;
    }

    @Override
    public void a(b_2 disposable) {
        f.a((Object) "onSubscribe");
    }

    @Override
    public void onNext(BaseResult result) {
        // Results are dispatched by data type. Null data or any other type is ignored.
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
        // The refresh indicator is stopped only once both results have arrived.
        this.page.hideLoadingProgress();
        this.page.mSwipeRefreshLayout.setRefresh(false);
    }

}
