/*
 * Runs the base application's setup first, then points RetrofitClient at the api_base_url string
 * resource before any request can be built.
 */
package com.alretia.english.app;

import com.sytarix.app.BaseAppApplication;
import com.alretia.english.api.RetrofitClient;
import com.gallalio.commerce.R;

/**
 * Application of the English half: points the API client at the configured server.
 */
public class AppApplication extends BaseAppApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        RetrofitClient.setBaseUrl(getString(R.string.api_base_url));
    }
}
