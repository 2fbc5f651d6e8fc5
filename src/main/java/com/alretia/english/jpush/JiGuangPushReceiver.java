/*
 * Receives push-service broadcasts, logs each one by its action, and opens an activity when the
 * user taps a notification. onReceive switches on the intent action. Registration, custom-message
 * and unknown actions only produce a log line. A received notification logs its title, alert and
 * extras through logNotificationReceived. An opened notification goes to openNotification, which
 * parses the extras as JSON and then starts MainActivity or StartActivity with the whole bundle.
 * That choice reads the shared flag AppConfig.mainActivityAlive, which MainActivity sets in
 * onCreate and clears in onDestroy.
 */
package com.alretia.english.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.orhanobut.logger.Logger;

import com.alretia.english.app.AppConfig;
import com.alretia.english.ui.MainActivity;
import com.alretia.english.ui.StartActivity;

import org.json.JSONObject;

public class JiGuangPushReceiver extends BroadcastReceiver {
    /**
     * Looked up on the first onReceive and then kept for later broadcasts delivered to this same
     * receiver instance.
     */
    private NotificationManager notificationManager;

    private void openNotification(Context context, Bundle bundle) {
        final String extras = bundle.getString("cn.jpush.android.EXTRA");
        Logger.d("openNotification, extras=%s", extras);

        String myValue;
        // A null or non-JSON extras string makes the JSONObject constructor throw, so the method
        // logs a warning and returns without starting any screen.
        try {
            myValue = new JSONObject(extras).optString("myKey");
        } catch (Exception e) {
            Log.w("JiGuangPushReceiver", "Unexpected: extras is not a valid json", e);
            return;
        }
        Log.d("JiGuangPushReceiver", "myValue : " + myValue);

        // AppConfig.mainActivityAlive is true only while MainActivity exists, so a tap then opens it
        // directly instead of StartActivity.
        if (AppConfig.mainActivityAlive) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtras(bundle);
            // The receiver's context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to
            // start an activity from it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        // Otherwise the app is entered through StartActivity, which gets the same bundle and flag.
        Intent intent = new Intent(context, StartActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void logNotificationReceived(Context context, Bundle bundle) {
        Logger.d(" title : " + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
        Logger.d("message : " + bundle.getString("cn.jpush.android.ALERT"));
        Logger.d("extras : " + bundle.getString("cn.jpush.android.EXTRA"));
    }

    public void onReceive(Context context, Intent intent) {
        Logger.d("JPush onReceive() action=" + intent.getAction());
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // May be null when the broadcast carries no extras; it is passed as-is to both helpers.
        Bundle extras = intent.getExtras();
        String message;
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            message = "JPush 用户注册成功";
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            message = "接受到推送下来的自定义消息";
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Logger.d("接受到推送下来的通知");
            logNotificationReceived(context, extras);
            return;
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Logger.d("用户点击打开了通知");
            openNotification(context, extras);
            return;
        } else {
            message = "Unhandled intent - " + intent.getAction();
        }
        Logger.d(message);
    }
}
