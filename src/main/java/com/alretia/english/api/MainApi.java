/*
 * Declares the HTTP endpoints the app calls. Each method returns a Retrofit Call whose JSON body
 * is a BaseResult wrapping the real payload. Retrofit turns each method into a request against the
 * base URL held by RetrofitClient. Request @Body objects are written, and response bodies parsed,
 * by the Gson converter factory installed there. Multipart methods take file maps or parts built
 * by ServiceFactory. A Call can be enqueued with a ResultCallback, which checks the BaseResult
 * status before its success handler runs.
 */
package com.alretia.english.api;

import com.alretia.english.mode.BaseResult;
import com.alretia.english.mode.ClientUpdateInfo;
import com.alretia.english.mode.PagerResult;
import com.alretia.english.mode.UserToken;
import com.alretia.english.mode.XlAds;
import com.alretia.english.mode.XlBanner;
import com.alretia.english.mode.XlEvent;
import com.alretia.english.mode.XlEventComment;
import com.alretia.english.mode.request.AdminLoginUser;
import com.alretia.english.mode.request.EventComment;
import com.alretia.english.mode.request.LoginUser;
import com.alretia.english.mode.request.RegisterUserInfo;
import com.alretia.english.mode.request.UpdateUserInfo;
import com.alretia.english.mode.response.BaseUserAuthInfo;
import com.alretia.english.mode.response.BaseUserInfo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Implementations come from ServiceFactory.createMainApi as proxies over the shared Retrofit
 * instance, and the interface keeps no state of its own.
 */
public interface MainApi {

    @GET("/banners")
    Call<BaseResult<List<XlBanner>>> getBanners(@Query("category") String category);

    /**
     * 提交反馈
     *
     * @param content 反馈内容
     */
    @POST("/feedback")
    @Multipart Call<BaseResult<String>> submitFeedback(@Part("content") String content,
                                                       @PartMap Map<String,RequestBody> files);

    /**
     * Takes no parameters, so the only per-request data sent is the headers added by
     * RetrofitClient's HeaderInterceptor.
     */
    @GET("/ads")
    Call<BaseResult<XlAds>> getAds();


       /* activity**/

    /**
     * 获取活动
     ****/
    @GET("/events")
    Call<BaseResult<PagerResult<XlEvent>>> getEvents(@Query("page") int page,@Query("pageSize") int pageSize);

    /**
     * 获取活动相关评论
     ****/
    @GET("/events/comments")
    Call<BaseResult<PagerResult<XlEventComment>>> getEventComments(@Query("eventId") int eventId,
                                                                   @Query("page") int page,
                                                                   @Query("pageSize") int pageSize);
    /**
     * 提交活动评论
     ****/
    @POST("/rest/events/comments")
    Call<BaseResult<String>> postEventComment(@Body EventComment eventComment);

    /**
     * 删除活动评论
     ****/
    @DELETE("/rest/events/comments/{commentId}")
    Call<BaseResult<String>> deleteEventComment(@Path("commentId") final Integer commentId);

    /**
     *创建活动征集
     * @param eventId 活动id
     * @param content 征集文字内容
     * @param files   征集资料文件
     */
    @POST("/rest/event/collections")
    @Multipart Call<BaseResult<String>> createEventCollection(@Part("eventId") Integer eventId,
                                                              @Part("content") String content,
                                                              @PartMap Map<String, RequestBody> files);

    /**** user endpoint ****/

    @GET("/rest/user")
    Call<BaseResult<BaseUserInfo>> getUserInfo();

    /**
     * The payload is a Boolean inside BaseResult, so callers read it only after the status check
     * in ResultCallback passes.
     */
    @GET("/user/exist")
    Call<BaseResult<Boolean>> checkUserExist(@Query("mobile") String mobile);

    /**
     * 用户注册
     */
    @POST("/user")
    Call<BaseResult<String>> registerUser(@Query("code") String code, @Body RegisterUserInfo user);

    /**
     * @param code     修改密码验证码
     * @param userInfo 更改后用户密码
     */
    @POST("/user/resetpwd")
    Call<BaseResult<String>> resetPassword(@Query("code") String code, @Body LoginUser userInfo);

    /**
     * The body is serialized to UTF-8 JSON, and the response carries the updated BaseUserInfo
     * rather than a plain message string.
     */
    @POST("/rest/user/info")
    Call<BaseResult<BaseUserInfo>> updateUserInfo(@Body UpdateUserInfo user);

    /**
     * Unlike sendVerifyCode it takes no mobile parameter, so the only user data sent is the
     * headers such as token that HeaderInterceptor adds.
     */
    @GET("/rest/verifycode/send")
    Call<BaseResult<String>> sendVerifyCodeAuthed();

    /**
     * @param mobile 手机号
     * @param realsend 是否发送短信
     * @param returncode 返回验证码
     */
    @GET("/verifycode/send")
    Call<BaseResult<String>> sendVerifyCode(@Query("mobile") String mobile, @Query("realsend") boolean
            realsend, @Query("returncode") boolean returncode);

    /**
     * The LoginUser body is written as JSON, and the returned UserToken arrives wrapped in
     * BaseResult.
     */
    @POST("/user/login")
    Call<BaseResult<UserToken>> login(@Body LoginUser user);

    /**
     * Sends a POST with no body, so the request carries nothing beyond the interceptor headers.
     */
    @POST("/rest/user/logout")
    Call<BaseResult<String>> logout();

    /**
     * 获取用户参与的sns登陆绑定情况
     *
     * @return List<BaseUserAuthInfo>
     */
    @GET("/rest/user/snsauth")
    Call<BaseResult<List<BaseUserAuthInfo>>> getSnsAuthInfo();

    /**
     * 绑定手机号到第三方登陆
     *
     * @param code 验证码
     */
    @POST("/rest/user/bind")
    Call<BaseResult<BaseUserInfo>> bindUser(@Query("code") String code, @Body RegisterUserInfo user);


    /**
     * 根据验证码修改用户密码
     *
     * @param code 重置用户密码验证码
     * @param user password
     */
    @POST("/rest/user/pwd")
    Call<BaseResult<UserToken>> changePassword(@Query("code") String code, @Body LoginUser user);

    /**
     * 更新用户头像
     * **/

    @POST("/rest/user/avatar")
    @Multipart Call<BaseResult<BaseUserInfo>> uploadAvatar(@Part MultipartBody.Part file);

    @POST("admin/user/login")
    Call<BaseResult<UserToken>> adminLogin(@Body AdminLoginUser adminLoginUser);


    /**
     * The platform query is fixed inside the path string, so every call requests the Android
     * version info and there is no parameter to change it.
     */
    @GET("/versions?platform=Android")
    Call<BaseResult<ClientUpdateInfo>> getClientVersion();
}
