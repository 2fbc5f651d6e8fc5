/*
 * Receives one page of event comments and hands it to EventDetailFragment.onCommentsLoaded.
 * Success and failure both clear the progress indicator, the fragment's loading flag and the
 * swipe-refresh spinner, so the screen leaves its loading state whatever the outcome. On failure
 * the base ResultCallback handles the error before that reset.
 */
package com.alretia.english.ui.fragment;

import android.content.Context;

import app.log.Logger;

import com.alretia.english.api.ResultCallback;
import com.alretia.english.mode.BaseResult;
import com.alretia.english.mode.PagerResult;
import com.alretia.english.mode.XlEventComment;

import retrofit2.Call;
import retrofit2.Response;

class EventCommentsCallback extends ResultCallback<BaseResult<PagerResult<XlEventComment>>> {
    final EventDetailFragment fragment;

    EventCommentsCallback(EventDetailFragment eventDetailFragment, Context context) {
        super(context);
        this.fragment = eventDetailFragment;
    }

    @Override
    public void handleSuccess(Call<BaseResult<PagerResult<XlEventComment>>> call, Response<BaseResult<PagerResult<XlEventComment>>> response) {
        Logger.log("getEventsByPage");
        this.fragment.hideLoadingProgress();
        this.fragment.loading = false;
        this.fragment.mSwipeRefreshLayout.setRefresh(false);
        // The page is read from the body's data after the reset, so onCommentsLoaded runs with
        // loading already false.
        PagerResult<XlEventComment> data = response.body().getData();
        this.fragment.onCommentsLoaded(data);
    }

    @Override
    public void onFailure(Call<BaseResult<PagerResult<XlEventComment>>> call, Throwable th) {
        super.onFailure(call, th);
        this.fragment.hideLoadingProgress();
        this.fragment.loading = false;
        this.fragment.mSwipeRefreshLayout.setRefresh(false);
    }
}
