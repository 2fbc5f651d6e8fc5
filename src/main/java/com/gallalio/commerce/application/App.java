package com.gallalio.commerce.application;

import android.content.Context;

import com.alretia.english.app.AppApplication;

/**
 * The application of the whole APK.
 */
public class App extends AppApplication {

    public static Context getContext() {
        return getInstance();
    }
}
