/*
 * Loads the token, profile and a device UUID from private shared preferences on first use, and
 * keeps them in memory afterwards. Writes update both memory and preferences. logout clears the
 * token and profile but keeps the UUID.
 */
package com.alretia.english.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import app.utils.NetworkUtils;

import com.google.gson.Gson;
import com.sytarix.app.BaseAppApplication;
import com.alretia.english.mode.response.BaseUserInfo;

import java.util.UUID;

/**
 * The signed-in user of the English half: token and profile, kept in shared preferences. Logged
 * in means a token is stored.
 */
public class UserSession {
    private static final String PREFS = "user_session";
    /**
     * Created lazily under the class lock, and only after BaseAppApplication exists, because the
     * constructor reads preferences through it.
     */
    private static UserSession instance;

    private String token;
    private BaseUserInfo userInfo;
    private String uuid;

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    private UserSession() {
        SharedPreferences prefs = prefs(BaseAppApplication.getInstance());
        token = prefs.getString("token", "");
        // With no stored profile the JSON is null, and Gson gives null, so getUserInfo returns
        // null until a profile is set.
        userInfo = new Gson().fromJson(prefs.getString("user", null), BaseUserInfo.class);
        uuid = prefs.getString("uuid", null);
        // Generated once per install and persisted. Later sessions, and logouts, reuse the same
        // value.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static void logout() {
        UserSession session = getInstance();
        // The token becomes "" rather than null, keeping getToken non-null after logout.
        session.token = "";
        session.userInfo = null;
        prefs(BaseAppApplication.getInstance()).edit().remove("token").remove("user").apply();
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(token);
    }

    /** Never null, so it can go into a request header. */
    public String getToken() {
        return token;
    }

    public void saveToken(Context context, String token) {
        // Null is stored as "", which isLoggedIn reads as logged out.
        this.token = token == null ? "" : token;
        prefs(context).edit().putString("token", this.token).apply();
    }

    public BaseUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(BaseUserInfo userInfo) {
        this.userInfo = userInfo;
        prefs(BaseAppApplication.getInstance()).edit().putString("user", new Gson().toJson(userInfo)).apply();
    }

    public String getUuid() {
        return uuid;
    }

    /** False without a connected network. */
    public boolean isActive() {
        // The network type -1 means no connected network.
        return NetworkUtils.getNetworkType(BaseAppApplication.getInstance()) != -1;
    }
}
