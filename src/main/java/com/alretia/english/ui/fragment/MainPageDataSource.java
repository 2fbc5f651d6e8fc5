/*
 * Feeds the main page's RxJava stream. It fetches the banners, then a page of events, emits each
 * result as soon as it arrives and completes after both.
 */
package com.alretia.english.ui.fragment;

import com.alretia.english.api.MainApi;
import com.alretia.english.mode.BaseResult;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import retrofit2.Response;

class MainPageDataSource implements ObservableOnSubscribe<BaseResult> {
    final TabFragmentMainPage page;
    final MainApi service;

    MainPageDataSource(TabFragmentMainPage page,MainApi service){
        this.page=page;
        this.service=service;
    }

    @Override
    public void subscribe(ObservableEmitter<BaseResult> emitter) throws Exception {
        // execute() blocks the subscribing thread. An exception from either call escapes
        // subscribe, and RxJava delivers it as onError, so a failed banner request means the
        // events request never runs.
        Response bannerResponse= service.getBanners("").execute();
        List banners=(List)((BaseResult)bannerResponse.body()).getData();
        emitter.onNext((BaseResult)bannerResponse.body());//先通知banner刷新界面,减少等待
        Response eventResponse= service.getEvents(1,2).execute();
        emitter.onNext((BaseResult)eventResponse.body());
        emitter.onComplete();
    }

}
