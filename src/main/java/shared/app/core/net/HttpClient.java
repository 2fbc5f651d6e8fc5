/*
 * Holds a single Retrofit Api over OkHttp, built by init, whose interceptor adds the current token
 * to every request. Public methods wrap an Api call with answer, which unwraps the envelope
 * through data and switches to the main thread. Combined screens zip two data calls and switch
 * only once. Request bodies are flat maps built by body from key and value pairs. Calls are
 * subscribed on Schedulers.io, and nothing is sent until the returned Observable is subscribed,
 * except in uploadFiles, which subscribes itself.
 */
package shared.app.core.net;

import android.content.Context;
import android.text.TextUtils;

import com.alretia.english.api.GsonConverterFactory;
import com.alretia.english.mode.BaseResult;
import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.AdEntity;
import com.gallalio.commerce.entities.AlbumBoughtEntity;
import com.gallalio.commerce.entities.AlbumDetailsCache;
import com.gallalio.commerce.entities.AlbumDetailsEntity;
import com.gallalio.commerce.entities.CommentEntity;
import com.gallalio.commerce.entities.PlayParamsEntity;
import com.gallalio.commerce.entities.WorkTextEntity;
import com.gallalio.commerce.entities.WorkWordEntity;
import com.gallalio.commerce.entities.AlbumEntity;
import com.gallalio.commerce.entities.DeveiceEntity;
import com.gallalio.commerce.entities.EventInfoEntity;
import com.gallalio.commerce.entities.JoinEventInfo;
import com.gallalio.commerce.entities.LeveDataEntity;
import com.gallalio.commerce.entities.LevelDataCache;
import com.gallalio.commerce.entities.MessageEntity;
import com.gallalio.commerce.entities.RecommendDataEntity;
import com.gallalio.commerce.entities.StsTokenEntity;
import com.gallalio.commerce.entities.UnreadEntity;
import com.gallalio.commerce.entities.UserEntity;
import com.gallalio.commerce.entities.VerifyCodeResult;
import com.gallalio.commerce.entities.VersionEntity;
import com.gallalio.commerce.entities.VipBoughtAwardEntity;
import com.gallalio.commerce.entities.VipDataInfo;
import com.gallalio.commerce.entities.VipInfoEntity;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.entities.PayResultEntity;

import android.app.Activity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.shared.core.net.UserManager;
import lib.app.core.config.JsonUtils;
import lib.base.core.net.exceptions.PayError;
import modules.app.core.utils.DeviceUtils;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import shared.app.core.http.callback.UploadCallback;
import shared.base.core.net.error.ApiError;
import shared.base.core.net.error.ServerException;

/**
 * The commerce half's server calls. Each answers on the main thread with the data of the
 * {"status","msg","data"} envelope; a status other than 200 arrives as a ServerException, or as a
 * PayError when the server hands an order to a pay app. The signed-in user's token goes in the
 * "token" header.
 */
public class HttpClient {
    /**
     * An eagerly created singleton. Its api stays null until init runs, so any call before init
     * throws NullPointerException.
     */
    private static final HttpClient INSTANCE = new HttpClient();

    /**
     * Set by init; every public method goes through it.
     */
    public Api api;

    /**
     * Paths are relative to the base URL set in init. Each method answers the raw envelope, which
     * data unwraps.
     */
    interface Api {
        /**
         * Answers version info for the platform query, which checkVersion always sets to
         * "android".
         */
        @GET("shop/app/version")
        Observable<BaseResult<VersionEntity>> checkVersion(@Query("platform") String platform);

        @GET("shop/ads/popup")
        Observable<BaseResult<List<AdEntity>>> getPopupAds();

        @POST("shop/user/registration")
        Observable<BaseResult<String>> bindRegistrationId(@Body Map<String, Object> body);

        @GET("shop/messages/unread")
        Observable<BaseResult<UnreadEntity>> getUnreadCount();

        @GET("shop/messages")
        Observable<BaseResult<PageListEntity<MessageEntity>>> getMessages(@Query("page") int page);

        @POST("shop/messages/{id}/read")
        Observable<BaseResult<String>> markMessageRead(@Path("id") long messageId);

        @GET("shop/messages/{id}")
        Observable<BaseResult<MessageEntity>> getMessageDetails(@Path("id") long messageId);

        @GET("shop/vip/info")
        Observable<BaseResult<VipInfoEntity>> getVipInfo();

        /**
         * Albums only; getVipData pairs them with getVipInfo.
         */
        @GET("shop/vip/albums")
        Observable<BaseResult<List<AlbumEntity>>> getVipAlbums();

        /**
         * The body holds payType, mealId, orderType, referId and albumId as createOrder fills
         * them. A non-200 answer that carries order data becomes a PayError in data.
         */
        @POST("shop/orders")
        Observable<BaseResult<PayResultEntity>> createOrder(@Body Map<String, Object> body);

        @GET("shop/vip/awards")
        Observable<BaseResult<List<VipBoughtAwardEntity>>> getVipBoughtAwards(@Query("payType") String payType, @Query("mealId") long mealId);

        @POST("shop/user/login")
        Observable<BaseResult<String>> login(@Body Map<String, Object> body);

        /**
         * Used alone by getUserInfo, and as the user half of getLevelData.
         */
        @GET("shop/user/info")
        Observable<BaseResult<UserEntity>> getUserInfo();

        /**
         * Read by getLevelData together with the optional user info.
         */
        @GET("shop/levels")
        Observable<BaseResult<List<LeveDataEntity>>> getLevels();

        @POST("shop/user/level")
        Observable<BaseResult<String>> submitLevel(@Body Map<String, Object> body);

        @POST("shop/vip/exchange")
        Observable<BaseResult<String>> exchangeVip(@Body Map<String, Object> body);

        @GET("shop/events/{id}")
        Observable<BaseResult<EventInfoEntity>> getEventInfo(@Path("id") long eventId, @Query("page") int page);

        @POST("shop/comments")
        Observable<BaseResult<String>> postComment(@Body Map<String, Object> body);

        @GET("shop/events/{id}/join")
        Observable<BaseResult<JoinEventInfo>> getJoinEventInfo(@Path("id") long eventId);

        /**
         * Same path as getJoinEventInfo, told apart by the HTTP method: GET reads the join info,
         * and POST joins.
         */
        @POST("shop/events/{id}/join")
        Observable<BaseResult<String>> joinEvent(@Path("id") long eventId, @Body Map<String, Object> body);

        /**
         * Has two parts: the key prefix as text under "key", and the file bytes under "file". The
         * envelope's data is the stored file's URL, which uploadFiles collects.
         */
        @Multipart
        @POST("shop/files")
        Observable<BaseResult<String>> uploadFile(@Part("key") RequestBody key, @Part MultipartBody.Part file);

        @GET("shop/albums/recent")
        Observable<BaseResult<List<AlbumEntity>>> getRecentAlbums();

        /**
         * A DELETE with the album id in the path removes that album from the recent list.
         */
        @DELETE("shop/albums/recent/{id}")
        Observable<BaseResult<String>> deleteAlbumRecord(@Path("id") long albumId);

        @GET("shop/albums/collected")
        Observable<BaseResult<PageListEntity<AlbumEntity>>> getCollectedAlbums(@Query("page") int page);

        /**
         * The collected flag travels in the body, not in the path.
         */
        @POST("shop/albums/{id}/collected")
        Observable<BaseResult<String>> setAlbumCollected(@Path("id") long albumId, @Body Map<String, Object> body);

        @GET("shop/albums/bought")
        Observable<BaseResult<PageListEntity<AlbumBoughtEntity>>> getBoughtAlbums(@Query("page") int page);

        @GET("shop/recommend")
        Observable<BaseResult<RecommendDataEntity>> getRecommendData();

        @GET("shop/levels/{id}/albums")
        Observable<BaseResult<PageListEntity<AlbumEntity>>> getLevelAlbums(@Path("id") long levelId, @Query("page") int page);

        @GET("shop/search/hot")
        Observable<BaseResult<List<String>>> getHotSearchWords();

        @GET("shop/search/albums")
        Observable<BaseResult<PageListEntity<AlbumEntity>>> searchAlbums(@Query("keyword") String keyword, @Query("page") int page);

        @POST("shop/user/logout")
        Observable<BaseResult<String>> logout();

        @POST("shop/user/bind")
        Observable<BaseResult<String>> bindThirdAccount(@Body Map<String, Object> body);

        @POST("shop/user/info")
        Observable<BaseResult<UserEntity>> updateUserInfo(@Body Map<String, Object> body);

        @GET("shop/user/devices")
        Observable<BaseResult<List<DeveiceEntity>>> getDevices();

        @POST("shop/user/devices/delete")
        Observable<BaseResult<String>> deleteDevice(@Body Map<String, Object> body);

        @POST("shop/feedback")
        Observable<BaseResult<String>> createFeedback(@Body Map<String, Object> body);

        @POST("shop/code/send")
        Observable<BaseResult<String>> sendCode(@Body Map<String, Object> body);

        @POST("shop/code/verify")
        Observable<BaseResult<VerifyCodeResult>> verifyCode(@Body Map<String, Object> body);

        @POST("shop/code/onekey")
        Observable<BaseResult<VerifyCodeResult>> oneKeyVerify(@Body Map<String, Object> body);

        @POST("shop/user/password")
        Observable<BaseResult<String>> modifyPassword(@Body Map<String, Object> body);

        /**
         * getAlbumCache zips this with the comments page of the same album.
         */
        @GET("shop/albums/{id}")
        Observable<BaseResult<AlbumDetailsEntity>> getAlbumDetails(@Path("id") long albumId);

        @GET("shop/albums/{id}/comments")
        Observable<BaseResult<PageListEntity<CommentEntity>>> getAlbumComments(@Path("id") long albumId, @Query("page") int page);

        /**
         * videoId travels as a query parameter, next to the work id in the path.
         */
        @GET("shop/works/{id}/play")
        Observable<BaseResult<PlayParamsEntity>> getPlayParams(@Path("id") long workId, @Query("videoId") String videoId);

        /**
         * On this path, GET answers the play params and POST reports a start of play.
         */
        @POST("shop/works/{id}/play")
        Observable<BaseResult<String>> reportStartPlay(@Path("id") long workId, @Body Map<String, Object> body);

        @POST("shop/albums/{id}/record")
        Observable<BaseResult<String>> updatePlayRecord(@Path("id") long albumId, @Body Map<String, Object> body);

        @POST("shop/albums/{id}/share")
        Observable<BaseResult<String>> addShareNum(@Path("id") long albumId);

        @GET("shop/works/{id}/text")
        Observable<BaseResult<WorkTextEntity>> getWorkText(@Path("id") long workId);

        @GET("shop/works/{id}/words")
        Observable<BaseResult<List<WorkWordEntity>>> getWorkWords(@Path("id") long workId);

        @GET("shop/oss/sts")
        Observable<BaseResult<StsTokenEntity>> getStsToken();
    }

    /**
     * The same instance serves the whole process; the single init call configures it for every
     * caller.
     */
    public static HttpClient getInstance() {
        return INSTANCE;
    }

    /** Points the client at the server named by the string resource api_base_url. */
    public void init(Context context) {
        // The token is read on every request, not once, so signing in or out takes effect without
        // calling init again. An empty or null token sends no header.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder request = chain.request().newBuilder();
                String token = UserManager.getInstance().getToken();
                if (!TextUtils.isEmpty(token)) {
                    request.header("token", token);
                }
                return chain.proceed(request.build());
            }
        }).build();
        // Calls made through this call adapter are subscribed on Schedulers.io, so the network
        // work does not run on the subscribing thread.
        api = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.getInstance().getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build().create(Api.class);
    }

    /** The data of a status-200 envelope, else the refusal as an exception. */
    static <T> Observable<T> data(Observable<BaseResult<T>> call) {
        // Runs on the io thread, before any observeOn. An exception thrown here reaches the
        // subscriber as onError.
        return call.map(new Func1<BaseResult<T>, T>() {
            @Override
            public T call(BaseResult<T> result) {
                // A 200 passes its data through as it is, even when the data is null.
                if (result.getStatus() == 200) {
                    return result.getData();
                }
                // A refused order still carries its PayResultEntity, so PayError keeps the status,
                // the message and the order for the pay flow. Every other refusal becomes a
                // ServerException with status and msg.
                if (result.getData() instanceof PayResultEntity) {
                    throw new PayError(result.getStatus(), result.getMsg(), (PayResultEntity) result.getData());
                }
                throw new ServerException(result.getStatus(), result.getMsg());
            }
        });
    }

    static <T> Observable<T> answer(Observable<BaseResult<T>> call) {
        // This is the only switch to the main thread for single calls; the zipping methods use
        // data instead and switch once after zip.
        return data(call).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pairs alternate a String key and a value, so body("page", 2, "type", "A") gives {page=2,
     * type=A}. An odd count throws ArrayIndexOutOfBoundsException, a non-String key throws
     * ClassCastException, a repeated key keeps its last value, and null values are stored.
     */
    static Map<String, Object> body(Object... pairs) {
        Map<String, Object> body = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            body.put((String) pairs[i], pairs[i + 1]);
        }
        return body;
    }

    public Observable<VersionEntity> checkVersion(Context context) {
        // The platform query is always "android".
        return answer(api.checkVersion("android"));
    }

    public Observable<List<AdEntity>> getPopupAds() {
        return answer(api.getPopupAds());
    }

    public Observable<String> bindRegistrationId(String registrationId) {
        return answer(api.bindRegistrationId(body("registrationId", registrationId)));
    }

    public Observable<String> submitLevel(long level) {
        return answer(api.submitLevel(body("level", level)));
    }

    public Observable<UnreadEntity> getUnreadCount() {
        return answer(api.getUnreadCount());
    }

    public Observable<PageListEntity<MessageEntity>> getMessages(int page) {
        return answer(api.getMessages(page));
    }

    public Observable<String> markMessageRead(long messageId) {
        return answer(api.markMessageRead(messageId));
    }

    public Observable<MessageEntity> getMessageDetails(long messageId) {
        return answer(api.getMessageDetails(messageId));
    }

    /** The VIP state with its meals and rights. */
    public Observable<VipInfoEntity> getVipInfo() {
        // Same request as the first half of getVipData, without the albums.
        return answer(api.getVipInfo());
    }

    /** Fresh temporary OSS credentials. */
    public Observable<StsTokenEntity> getStsToken() {
        return answer(api.getStsToken());
    }

    /** Every level with its albums, and the signed-in user (null when signed out) for their own level. */
    public Observable<LevelDataCache> getLevelData() {
        // When signed out (no token), the user half is just(null), so no user request is made and
        // zip still receives its first value.
        Observable<UserEntity> user = TextUtils.isEmpty(UserManager.getInstance().getToken())
                ? Observable.<UserEntity>just(null) : data(api.getUserInfo());
        // zip emits once both halves have answered. A failure of either fails the whole, so a
        // refused user request also hides the levels.
        return Observable.zip(user, data(api.getLevels()),
                new Func2<UserEntity, List<LeveDataEntity>, LevelDataCache>() {
                    @Override
                    public LevelDataCache call(UserEntity user, List<LeveDataEntity> levels) {
                        return new LevelDataCache(user, levels);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /** The VIP state with its meals and rights, together with the VIP albums. */
    public Observable<VipDataInfo> getVipData() {
        // Both requests run together on io, and VipDataInfo is built only when both succeed.
        return Observable.zip(data(api.getVipInfo()), data(api.getVipAlbums()),
                new Func2<VipInfoEntity, List<AlbumEntity>, VipDataInfo>() {
                    @Override
                    public VipDataInfo call(VipInfoEntity info, List<AlbumEntity> albums) {
                        return new VipDataInfo(info, albums);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /** An unpaid order for a meal (mealId) or for what orderType, referId and albumId name. */
    public Observable<PayResultEntity> createOrder(String payType, long mealId, String orderType, String referId, String albumId) {
        // Unused ids go out as 0 or null: AlbumPurchaseTask sends mealId 0 and referId null, and
        // VipPurchaseTask sends albumId null.
        return answer(api.createOrder(body("payType", payType, "mealId", mealId, "orderType", orderType,
                "referId", referId, "albumId", albumId)));
    }

    public Observable<List<VipBoughtAwardEntity>> getVipBoughtAwards(String payType, long mealId) {
        return answer(api.getVipBoughtAwards(payType, mealId));
    }

    /** Answers the token of the session the server opens; it lists this handset among the user's devices. */
    public Observable<String> login(String mobile, String password) {
        // machineCode and deviceName identify this handset: the device id from DeviceUtils and
        // Build.MODEL.
        return answer(api.login(body("mobile", mobile, "password", password,
                "machineCode", DeviceUtils.getDeviceId(), "deviceName", android.os.Build.MODEL)));
    }

    public Observable<UserEntity> getUserInfo() {
        return answer(api.getUserInfo());
    }

    /** Redeems a VIP code; answers the server's message. */
    public Observable<String> exchangeVip(String code) {
        return answer(api.exchangeVip(body("code", code)));
    }

    public Observable<EventInfoEntity> getEventInfo(long eventId, int page) {
        return answer(api.getEventInfo(eventId, page));
    }

    /** A text comment on what type ("ALBUM"/"EVENT") and targetId name. */
    public Observable<String> postComment(long targetId, String type, String details) {
        return answer(api.postComment(body("targetId", targetId, "type", type, "details", details)));
    }

    public Observable<JoinEventInfo> getJoinEventInfo(long eventId) {
        return answer(api.getJoinEventInfo(eventId));
    }

    /** Joins an event with a text and the attachments as a JSON list. */
    public Observable<String> joinEvent(long eventId, String content, String accessoriesJson) {
        // accessoriesJson is sent as a string value under "accessory", not as a nested JSON list.
        return answer(api.joinEvent(eventId, body("content", content, "accessory", accessoriesJson)));
    }

    /** Uploads the files one after another under the key prefix; the callback gets their URLs in order. */
    public void uploadFiles(Activity activity, final String keyPrefix, List<File> files, final UploadCallback callback) {
        // concatMap subscribes to one upload at a time, so files go up in list order and their
        // URLs come back in the same order. The first failure stops the rest and reaches
        // onFailure.
        Observable.from(files).concatMap(new Func1<File, Observable<String>>() {
            @Override
            public Observable<String> call(File file) {
                // Each request is built from its file only when that file's turn comes. The key
                // prefix is sent unchanged as a plain-text part with every file.
                return data(api.uploadFile(RequestBody.create(MediaType.parse("text/plain"), keyPrefix),
                        MultipartBody.Part.createFormData("file", file.getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"), file))));
            }
        }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<List<String>>() {
            @Override
            public void onNext(List<String> urls) {
                // Called on the main thread, after observeOn.
                callback.onSuccess(urls);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(error);
            }
        });
    }

    /** The signed-in user's recently played albums, the latest first. */
    public Observable<List<AlbumEntity>> getRecentAlbums() {
        return answer(api.getRecentAlbums());
    }

    public Observable<String> deleteAlbumRecord(long albumId) {
        return answer(api.deleteAlbumRecord(albumId));
    }

    public Observable<PageListEntity<AlbumEntity>> getCollectedAlbums(int page) {
        return answer(api.getCollectedAlbums(page));
    }

    public Observable<String> setAlbumCollected(long albumId, boolean collected) {
        // collected goes in the body as a boolean; the album id goes only in the path.
        return answer(api.setAlbumCollected(albumId, body("collected", collected)));
    }

    public Observable<PageListEntity<AlbumBoughtEntity>> getBoughtAlbums(int page) {
        return answer(api.getBoughtAlbums(page));
    }

    /** Banners, the latest update, the signed-in user's played albums and the recommended ones. */
    public Observable<RecommendDataEntity> getRecommendData() {
        return answer(api.getRecommendData());
    }

    /** A level's albums, a page at a time. */
    public Observable<PageListEntity<AlbumEntity>> getLevelAlbums(long levelId, int page) {
        return answer(api.getLevelAlbums(levelId, page));
    }

    /** The words most searched for. */
    public Observable<List<String>> getHotSearchWords() {
        return answer(api.getHotSearchWords());
    }

    /** The albums whose name holds the keyword, a page at a time. */
    public Observable<PageListEntity<AlbumEntity>> searchAlbums(String keyword, int page) {
        // keyword goes as a query parameter, which Retrofit URL-encodes.
        return answer(api.searchAlbums(keyword, page));
    }

    // ---- settings, profile, devices, feedback, mobile check ----

    public Observable<String> logout() {
        // Logs out on the server only; this call does not clear the token held by UserManager.
        return answer(api.logout());
    }

    /** Binds (with the platform's token) or unbinds the "WX" or "QQ" account; answers the server's text. */
    public Observable<String> bindThirdAccount(boolean bind, String token, String platform) {
        // bind, token and platform all travel in the body, and the answer is the envelope's text
        // data.
        return answer(api.bindThirdAccount(body("bind", bind, "token", token, "platform", platform)));
    }

    public Observable<UserEntity> updateUserInfo(String nick, String avatar) {
        // Answers the updated user as the server returns it.
        return answer(api.updateUserInfo(body("nick", nick, "avatar", avatar)));
    }

    public Observable<List<DeveiceEntity>> getDevices() {
        return answer(api.getDevices());
    }

    public Observable<String> deleteDevice(String deviceId, long objectId) {
        return answer(api.deleteDevice(body("deviceId", deviceId, "objectId", objectId)));
    }

    /** imgs: the images' URLs as joinUrls gives them, or null. */
    public Observable<String> createFeedback(String content, String imgs) {
        // A null imgs is put in the map as null; how it goes out depends on the Gson set up in
        // init.
        return answer(api.createFeedback(body("content", content, "imgs", imgs)));
    }

    public String joinUrls(List<String> urls) {
        // Joins with commas, so ["a.png","b.png"] gives "a.png,b.png"; an empty list gives an
        // empty string.
        return TextUtils.join(",", urls);
    }

    public void uploadFile(Activity activity, String keyPrefix, File file, UploadCallback callback) {
        // Passes a one-element list through uploadFiles, so the callback receives a list holding a
        // single URL.
        uploadFiles(activity, keyPrefix, java.util.Collections.singletonList(file), callback);
    }

    public Observable<String> sendCode(String mobile, String type) {
        return answer(api.sendCode(body("mobile", mobile, "type", type)));
    }

    public Observable<VerifyCodeResult> verifyCode(String code, String type) {
        return answer(api.verifyCode(body("code", code, "type", type)));
    }

    public Observable<VerifyCodeResult> oneKeyVerify(String operator, String token, String appInfo, String machineCode) {
        // machineCode comes from the caller here, unlike login, which reads DeviceUtils itself.
        return answer(api.oneKeyVerify(body("operator", operator, "token", token, "appInfo", appInfo, "machineCode", machineCode)));
    }

    /** A new password, with the ticket verifyCode answered. */
    public Observable<String> modifyPassword(int verifyCode, String password) {
        // verifyCode is typed int, so the ticket must be numeric.
        return answer(api.modifyPassword(body("verifyCode", verifyCode, "password", password)));
    }

    /** The album as the signed-in user sees it, with the page of its comments (newest first). */
    public Observable<AlbumDetailsCache> getAlbumCache(long albumId, int page) {
        // The details and one page of comments load together. The zip fails if either request is
        // refused, and it switches to the main thread once.
        return Observable.zip(data(api.getAlbumDetails(albumId)), data(api.getAlbumComments(albumId, page)),
                new Func2<AlbumDetailsEntity, PageListEntity<CommentEntity>, AlbumDetailsCache>() {
                    @Override
                    public AlbumDetailsCache call(AlbumDetailsEntity album, PageListEntity<CommentEntity> comments) {
                        return new AlbumDetailsCache(album, comments);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /** The play credential of a work's video; refused for a VIP-only work without VIP. */
    public Observable<PlayParamsEntity> getPlayParams(long workId, String videoId) {
        return answer(api.getPlayParams(workId, videoId));
    }

    /** Tells that a work of the album started playing as type ("VIDEO"/"AUDIO"). */
    public Observable<String> reportStartPlay(long albumId, long workId, String type) {
        // workId goes in the path and albumId in the body, the reverse of updatePlayRecord.
        return answer(api.reportStartPlay(workId, body("albumId", albumId, "type", type)));
    }

    /** Where the user stopped in the album: the work and the position in ms. */
    public Observable<String> updatePlayRecord(long albumId, long workId, int time) {
        // albumId goes in the path; workId and time (in ms) go in the body.
        return answer(api.updatePlayRecord(albumId, body("workId", workId, "time", time)));
    }

    public Observable<String> addShareNum(long albumId) {
        // A POST with no body; only the album id in the path.
        return answer(api.addShareNum(albumId));
    }

    public Observable<WorkTextEntity> getWorkText(long workId) {
        return answer(api.getWorkText(workId));
    }

    public Observable<List<WorkWordEntity>> getWorkWords(long workId) {
        return answer(api.getWorkWords(workId));
    }
}
