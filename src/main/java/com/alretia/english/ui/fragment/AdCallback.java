/*
 * Handles the reply to an ad request for TabFragmentMainPage. It logs the body as JSON and stops
 * if the reply carries no ad. When the ad has an image URL, it shows a BaseAdDialog whose callback
 * hands the ad back to the page.
 */
package com.alretia.english.ui.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import com.sytarix.base.BaseActivity;
import com.google.gson.Gson;
import com.alretia.english.api.ResultCallback;
import com.alretia.english.mode.BaseResult;
import com.alretia.english.mode.XlAds;
import com.alretia.english.ui.dialog.BaseAdDialog;

import retrofit2.Call;
import retrofit2.Response;

class AdCallback extends ResultCallback<BaseResult<XlAds>> {
    final TabFragmentMainPage page;

    AdCallback(TabFragmentMainPage page,Context context) {
        super(context);
        this.page=page;
    }

    @Override
    public void handleSuccess(Call<BaseResult<XlAds>> call, Response<BaseResult<XlAds>> response) {
        Logger.json(new Gson().toJson(response.body()));
        XlAds ads=response.body().getData();
        // A reply without ad data ends here, so no dialog is built.
        if(ads==null) return;
        if (ads.data!=null){
            Logger.d("object type:"+ads.data.getClass().getName());
        }
        if(!TextUtils.isEmpty(ads.imgUrl)){
            // TextUtils.isEmpty treats a null imgUrl and an empty one alike. The cast requires the
            // host activity to be a BaseActivity. handleAds runs only when the dialog invokes this
            // lambda, not when the dialog is created.
            BaseAdDialog dialog=new BaseAdDialog((BaseActivity)page.getActivity(),ads.imgUrl,()->{
                page.handleAds(ads);
            });
            dialog.showAd();
        }
    }

    @Override
    public void onFailure(Call<BaseResult<XlAds>> call, Throwable t) {
        super.onFailure(call,t);
        Logger.e("load Ad failed!");
    }
}
