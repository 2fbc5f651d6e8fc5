/*
 * Declares the WeChat sign-in, binding and unbinding endpoints, each passing the WeChat auth code
 * as a query parameter and returning a BaseResult.
 */
package com.alretia.english.api;

import com.alretia.english.mode.BaseResult;
import com.alretia.english.mode.UserToken;
import com.alretia.english.mode.response.BaseUserAuthInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Proxies come from ServiceFactory.createWeixinApi, sharing the same Retrofit client and headers
 * as MainApi.
 */
public interface WeixinApi {
    /* WEIXIN SNS */

    /**
     * 微信登陆/注册
     */
    @GET("sns/weixin/login")
    Call<BaseResult<UserToken>> loginWeixin(@Query("code") String code);

    /**
     * 绑定微信账号
     */
    @GET("/rest/sns/weixin/bind")
    Call<BaseResult<BaseUserAuthInfo>> bindWeixin(@Query("code") String code);

    /**
     * 解除绑定用户用户微信
     */
    @GET("/rest/sns/weixin/unbind")
    Call<BaseResult<String>> unbindWeixin();
}
