/*
 * Receives one page of events for TabFragmentEvent. It clears the fragment's loading flag and
 * pull-to-refresh state, then passes the page to applyPage.
 */
package com.alretia.english.ui.fragment;

import android.content.Context;

import com.orhanobut.logger.Logger;

import com.google.gson.Gson;
import com.alretia.english.api.ResultCallback;
import com.alretia.english.mode.BaseResult;
import com.alretia.english.mode.PagerResult;
import com.alretia.english.mode.XlEvent;

import retrofit2.Call;
import retrofit2.Response;

class EventsPageCallback extends ResultCallback<BaseResult<PagerResult<XlEvent>>> {
    final TabFragmentEvent fragment;

    EventsPageCallback(TabFragmentEvent fragment,Context context){
        super(context);
        this.fragment=fragment;
    }

    @Override
    public void handleSuccess(Call<BaseResult<PagerResult<XlEvent>>> call, Response<BaseResult<PagerResult<XlEvent>>> response) {
        Logger.d("getEventsByPage");
        fragment.hideLoadingProgress();
        // loading and the refresh indicator are reset on both the success and failure paths. This
        // keeps the fragment from staying in a loading state after any finished request.
        fragment.loading =false;
        fragment.mSwipeRefreshLayout.setRefresh(false);
        PagerResult<XlEvent> pagerResult=response.body().getData();
        // The page is logged before applyPage runs. If getData() returned null, applyPage still
        // receives that null.
        Logger.json(new Gson().toJson(pagerResult));
        fragment.applyPage(pagerResult);
    }

    @Override
    public void onFailure(Call<BaseResult<PagerResult<XlEvent>>> call, Throwable t) {
        super.onFailure(call, t);

        fragment.hideLoadingProgress();
        fragment.loading =false;
        fragment.mSwipeRefreshLayout.setRefresh(false);
    }
}
