/*
 * Builds the single shared Retrofit instance and the OkHttp client behind it. Every request passes
 * HeaderInterceptor, which adds the session headers and, when the session is not active, restricts
 * the request to the cache. The network interceptor then overwrites each response's caching
 * headers so the 100 MB disk cache keeps them for five seconds. The static baseUrl and cache are
 * read when getRetrofit first builds the instance, so setBaseUrl must run before that.
 */
package com.alretia.english.api;

import com.sytarix.app.BaseAppApplication;
import com.alretia.english.app.UserSession;
import com.gallalio.commerce.R;

import com.orhanobut.logger.Logger;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

public class RetrofitClient {
    /**
     * Built lazily on the first getRetrofit call and reused afterwards, so later client or URL
     * changes do not affect it.
     */
    private static Retrofit retrofit;
    private static String baseUrl = "https://shop.example:1707/";
    /**
     * Assigned only in createOkHttpClient, so evictCache must not run before the client has been
     * built, for example through getRetrofit.
     */
    private static Cache cache;

    public static void evictCache() throws IOException {
        cache.evictAll();
    }

    /**
     * Only a Retrofit built after this call uses the new URL, because getRetrofit returns the
     * cached instance once it exists.
     */
    public static void setBaseUrl(String url) {
        Logger.d("update base url to:%s", url);
        baseUrl = url;
    }

    public static OkHttpClient createOkHttpClient() {

        File cacheFile = new File(BaseAppApplication.getInstance().getCacheDir(), "HttpCache");
        // 1024 * 1024 * 100 = 104,857,600 bytes of disk cache under the app cache directory.
        cache = new Cache(cacheFile, 1024 * 1024 * 100); //100Mb

        OkHttpClient.Builder httpClientBuilder = new
                OkHttpClient.Builder();

        httpClientBuilder.retryOnConnectionFailure(true);


        httpClientBuilder.addInterceptor(new HeaderInterceptor());
        // As a network interceptor it runs after the cache lookup and before the response is
        // stored, so the rewritten headers decide what the cache keeps.
        httpClientBuilder.addNetworkInterceptor(createCacheInterceptor());
        httpClientBuilder.cache(cache);
        httpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(100, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(200, TimeUnit.SECONDS);
        httpClientBuilder.build();

        return httpClientBuilder.build();
    }

    private static class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain)
                throws IOException {

            Request request = chain.request();
            Logger.d("Request:" + request.method() + ":" + request.url());
            // header() replaces any existing value, so these fields are always set here. The
            // timestamp is whole seconds, e.g. 1700000000123 ms becomes 1700000000.
            Request.Builder rb =
                    request.newBuilder()
                            .header("token", UserSession.getInstance().getToken())
                            .header("osType", "Android")
                            .header("model", UserSession.getDeviceInfo())
                            .header("version", UserSession.getInstance().getUuid())
                            .header("timestamp", String.valueOf(System.currentTimeMillis() /
                                    1000));

            // Without network, only serve cached responses up to four weeks old
            if (!UserSession.getInstance().isActive()) {
                CacheControl.Builder b = new CacheControl.Builder();
                b.onlyIfCached();
                // 40320 minutes is 40320 / 60 / 24 = 28 days of allowed staleness. With
                // onlyIfCached, OkHttp answers a cache miss with a 504 instead of going to the
                // network.
                b.maxStale(40320, TimeUnit.MINUTES);
                rb.cacheControl(b.build());
                Logger.d("no network");
                BaseAppApplication.getInstance().showToast(R.string.network_inavailable);
            }
            return chain.proceed(rb.build());
        }
    }

    public static Interceptor createCacheInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Response originalResponse = chain.proceed(request);

                Response.Builder b =
                        originalResponse.newBuilder().removeHeader("Pragma").removeHeader("Cache-Control");
                // With max-age 5, a stored response is reused without a network call for 5 seconds
                // after it was received.
                int maxAge = 5; // read from cache

                b.header("Cache-Control", "public, max-age=" + maxAge);

                return b.build();

            }
        };
    }

    /**
     * synchronized so that threads calling this at the same time for the first time build only one
     * instance.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(baseUrl)
                    .client(createOkHttpClient())
                    .build();
        }
        return retrofit;
    }
}
