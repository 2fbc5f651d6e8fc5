/*
 * Application subclass. onCreate runs the AppApplication setup, then initializes LitePal and the
 * HttpClient singleton with this application. The static helpers expose the application instance
 * as a Context and report sign-in from UserManager's token.
 */
package com.gallalio.commerce.application;

import android.content.Context;

import com.alretia.english.app.AppApplication;

import android.text.TextUtils;

import org.litepal.LitePal;

import app.shared.core.net.UserManager;

import shared.app.core.net.HttpClient;

/**
 * The application of the whole APK. For the commerce half it opens the local database and points
 * the server client at the configured server.
 */
public class App extends AppApplication {

    public static Context getContext() {
        return getInstance();
    }

    /** Someone is signed in: a token is kept. */
    public static boolean isLoggedIn() {
        // TextUtils.isEmpty treats both null and "" as no token, so either counts as signed out.
        return !TextUtils.isEmpty(UserManager.getInstance().getToken());
    }

    @Override
    public void onCreate() {
        // super.onCreate runs first, so the base application is set up before the database and the
        // client are initialized.
        super.onCreate();
        LitePal.initialize(this);
        HttpClient.getInstance().init(this);
    }
}
