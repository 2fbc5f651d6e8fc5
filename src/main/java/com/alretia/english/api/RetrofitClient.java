package com.alretia.english.api;

import com.sytarix.app.BaseAppApplication;
import com.alretia.english.app.UserSession;
import com.gallalio.commerce.R;

import c.b.a.f;

import e.F;
import e.J;
import e.N;
import e.T;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

/**
 * Holds one shared Retrofit instance, built lazily on first use.
 */
public class RetrofitClient {
    private static Retrofit retrofit;
    private static String baseUrl = "https://shop.example:1707/";
    private static e.f cache;

    /**
     * cache stays null until createOkHttpClient has run. Calling this earlier throws
     * NullPointerException.
     */
    public static void evictCache() throws IOException {
        cache.a();
    }

    /**
     * Only takes effect if getRetrofit has not built the instance yet. Once it has, the new URL is
     * ignored.
     */
    public static void setBaseUrl(String url) {
        f.a("update base url to:%s", url);
        baseUrl = url;
    }

    public static J createOkHttpClient() {

        File cacheFile = new File(BaseAppApplication.getInstance().getCacheDir(), "HttpCache");
        // 1024 * 1024 * 100 = 104,857,600 bytes.
        cache = new e.f(cacheFile, 1024 * 1024 * 100); //100Mb

        J.a_2 httpClientBuilder = new
                J.a_2();

        httpClientBuilder.a(true);


        httpClientBuilder.a(new HeaderInterceptor());
        httpClientBuilder.b(createCacheInterceptor());
        httpClientBuilder.a(cache);
        httpClientBuilder.a(30, TimeUnit.SECONDS);
        httpClientBuilder.b(100, TimeUnit.SECONDS);
        httpClientBuilder.c(200, TimeUnit.SECONDS);
        httpClientBuilder.a();

        return httpClientBuilder.a();
    }

    /**
     * Adds session and device headers to every request. The "version" header carries getUuid(),
     * and timestamp is in whole seconds, e.g. 1234567890123 ms becomes "1234567890".
     */
    private static class HeaderInterceptor implements F {

        @Override
        public T intercept(F.a_2 chain)
                throws IOException {

            N request = chain.request();
            f.a((Object) ("Request:" + request.e() + ":" + request.g()));
            N.a_2 rb =
                    request.f()
                            .a("token", UserSession.getInstance().getToken())
                            .a("osType", "Android")
                            .a("model", UserSession.getDeviceInfo())
                            .a("version", UserSession.getInstance().getUuid())
                            .a("timestamp", String.valueOf(System.currentTimeMillis() /
                                    1000));

            // Without network, only serve cached responses up to four weeks old
            if (!UserSession.getInstance().isActive()) {
                e.h.a_2 b = new e.h.a_2();
                b.c();
                b.a(40320, TimeUnit.SECONDS);
                rb.a(b.a());
                f.a((Object) "no network");
                // The toast appears on every request made while the session is inactive.
                BaseAppApplication.getInstance().showToast(R.string.network_inavailable);
            }
            return chain.proceed(rb.a());
        }
    }

    public static F createCacheInterceptor() {
        return new F() {
            @Override
            public T intercept(F.a_2 chain) throws IOException {
                N request = chain.request();
                T originalResponse = chain.proceed(request);

                T.a_2 b =
                        originalResponse.i().b("Pragma").b("Cache-Control");
                // max-age is in seconds in Cache-Control, so stored responses count as fresh for
                // five seconds.
                int maxAge = 5; // read from cache

                b.b("Cache-Control", "public, max-age=" + maxAge);

                return b.a();

            }
        };
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. Base URL and client are
     * fixed by the first call.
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
