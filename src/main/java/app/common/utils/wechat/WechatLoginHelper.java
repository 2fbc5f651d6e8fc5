/*
 * Starts a WeChat login by calling WXEntryActivity.authorise with the given context and the string
 * "login".
 */
package app.common.utils.wechat;

import android.content.Context;

import common.app.utils.auth.WXEntryActivity;

/**
 * Asks WeChat to authorise a login. WeChat answers the WXEntryActivity with a code, which is sent
 * to the server.
 */
public class WechatLoginHelper {

    public static void login(Context context) {
        WXEntryActivity.authorise(context, "login");
    }
}
