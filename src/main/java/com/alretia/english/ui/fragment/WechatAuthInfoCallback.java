/*
 * Reads SettingsFragment's list of user auth entries. For an entry whose authType is "weixin", it
 * shows that entry's nickName and keeps the entry on the fragment.
 */
package com.alretia.english.ui.fragment;

import android.content.Context;

import com.orhanobut.logger.Logger;

import com.alretia.english.api.ResultCallback;
import com.alretia.english.mode.BaseResult;
import com.alretia.english.mode.response.BaseUserAuthInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @描述：微信用户授权信息结果回调
 */

class WechatAuthInfoCallback extends ResultCallback<BaseResult<List<BaseUserAuthInfo>>> {
    final SettingsFragment fragment;

    WechatAuthInfoCallback(SettingsFragment fragment, Context context){
        super(context);
        this.fragment=fragment;
    }

    @Override
    public void handleSuccess(Call<BaseResult<List<BaseUserAuthInfo>>> call, Response<BaseResult<List<BaseUserAuthInfo>>> response) {
        List<BaseUserAuthInfo> data=response.body().getData();
        // weixinBound is set before the list is examined, so it is true after any successful
        // reply, whatever the list holds.
        fragment.weixinBound =true;
        if (data!=null && data.size()>0){
            for (BaseUserAuthInfo item:data){
                // The match ignores case, and the loop does not stop at the first match, so when
                // several entries match the last one wins. A null or empty list leaves the name
                // and the stored entry untouched.
                if ("weixin".equalsIgnoreCase(item.authType)){
                    fragment.mWeixinName.setText(item.nickName);
                    fragment.userAuthInfo=item;
                }
            }
        }
    }

    @Override
    public void onFailure(Call<BaseResult<List<BaseUserAuthInfo>>> call, Throwable t) {
        super.onFailure(call, t);
        Logger.i("Get Auth info failed!");
    }
}
