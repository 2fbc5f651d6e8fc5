/*
 * Handles broadcasts from the JPush SDK, branching on the intent action. Registration events store
 * the id in preferences and post an event. Custom messages post an event and, only when a login
 * token is stored, are parsed from JSON and shown as a local notification. That notification's tap
 * target is a broadcast back to this receiver with the NOTIFICATION_OPENED action and the entity
 * as JSON under "content", so taps reach startActivityFromPush. That method either brings the
 * running MainActivity task forward and opens the messages screen, or starts MainActivity fresh.
 * Other actions are only logged.
 */
package com.gallalio.commerce.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.PushMessageEntity;
import com.gallalio.commerce.entities.ReceivedPushEntity;
import com.gallalio.commerce.entities.RegisterIdEntity;
import com.gallalio.commerce.uis.activities.MainActivity;
import com.gallalio.commerce.uis.activities.user.MessagesActivity;

import com.leo.afbaselibrary.utils.AppVersionUtils;
import modules.app.core.data.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class JPushReceiver extends BroadcastReceiver {
    /**
     * Static counter for PendingIntent request codes. It resets to 0 whenever the process
     * restarts. Distinct codes keep FLAG_UPDATE_CURRENT from replacing the "content" extra of an
     * earlier notification that is still showing.
     */
    public static int sReqCode=0;
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            if (bundle != null) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);
                // The id is stored before the event is posted, so a subscriber reacting to
                // RegisterIdEntity can already read it from PreferenceUtils.
                PreferenceUtils.setRegistrationId(regId);
                EventBus.getDefault().post(new RegisterIdEntity());
            }
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            if (bundle != null) {
                Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                String token=PreferenceUtils.getToken();
                // This event is posted for every custom message. Only the local notification
                // depends on a stored token.
                EventBus.getDefault().post(new ReceivedPushEntity());
                if(!TextUtils.isEmpty(token)){
                    dispatchPushMessage(context, bundle);
                }
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            if (bundle != null) {
                Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
                Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
            // The bundle is not checked for null here. Any resulting exception is caught inside
            // startActivityFromPush and printed.
            startActivityFromPush(context, bundle);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            if (bundle != null) {
                Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            }
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    public final void startActivityFromPush(Context context, Bundle bundle){
        try {
            // "content" is the key that showNotification writes the Gson JSON under. If it is
            // absent, Gson returns null for a null string and the method returns early.
            String content = bundle.getString("content");
            PushMessageEntity entity = new Gson().fromJson(content,PushMessageEntity.class);
            if(entity==null)return;
            // A non-null id means MainActivity is already the root of a running task. In that case
            // the task is raised first and the messages screen is opened on top of it.
            Integer taskId=findMainTaskId(context);
            if(taskId!=null){
                bringTaskToFront(context,taskId);
                Intent startIntent=new Intent(context, MessagesActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because a receiver context is not an
                // activity.
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The extra key is "value_1" here but "pushEntity" in the MainActivity branch,
                // although both carry entity.getMessage().
                startIntent.putExtra("value_1",entity.getMessage());
                context.startActivity(startIntent);
            }else{
                Intent startIntent=new Intent(context, MainActivity.class);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startIntent.putExtra("pushEntity",entity.getMessage());
                context.startActivity(startIntent);
            }
        }catch (Exception ex){ex.printStackTrace();}
    }


    public final void bringTaskToFront(Context c,int taskId){
        ActivityManager manager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            // MOVE_TASK_WITH_HOME places the home screen beneath the task, so backing out of it
            // returns to home.
            manager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME);
        }
    }


    public final void dispatchPushMessage(Context context,Bundle bundle){
        // A null or malformed message shows nothing. A JSON error, or a null entity failing inside
        // showNotification, is caught and printed.
        if(bundle==null)return;
        String content = bundle.getString("cn.jpush.android.MESSAGE");
        try {
            PushMessageEntity entity = new Gson().fromJson(content,PushMessageEntity.class);
            showNotification(context, entity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Returns the id of the task whose root is MainActivity, or null if no such task is running
    public final Integer findMainTaskId(Context c){
        Integer taskId=null;
        if(c!=null){
            Intent intent=new Intent(c,MainActivity.class);
            // Resolving the intent gives the component that each task's baseActivity is compared
            // against. If it does not resolve, the method returns null.
            ComponentName mainComponent=intent.resolveActivity(c.getPackageManager());
            if(mainComponent!=null){
                ActivityManager manager=(ActivityManager)c.getSystemService(Context.ACTIVITY_SERVICE);
                if(manager!=null){
                    // At most 100 tasks are scanned. The first task whose root matches wins.
                    List<ActivityManager.RunningTaskInfo> tasks=manager.getRunningTasks(100);
                    for(ActivityManager.RunningTaskInfo task:tasks){
                        if(task.baseActivity.equals(mainComponent)){
                            taskId=task.id;
                            break;
                        }
                    }
                }
            }
        }
        return taskId;
    }

    /**
     * Builds and posts a high-importance notification from the entity's title and content. Tapping
     * it sends the entity back to this receiver as JSON, using a fresh request code from
     * nextRequestCode.
     */
    public final void showNotification(Context c, PushMessageEntity entity) {
        Intent resultIntent =new Intent();
        resultIntent.setClass(c,JPushReceiver.class);
        resultIntent.setAction("cn.jpush.android.intent.NOTIFICATION_OPENED");
        resultIntent.putExtra("content", new Gson().toJson(entity));
        PendingIntent resultPendingIntent = PendingIntent.getBroadcast(
                c,
                nextRequestCode(),
                resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        String channelId = AppVersionUtils.getPackageName(c) + ":jpush";
        // Channels exist only from Android 8.0. Creating an existing channel id again keeps that
        // channel's current user settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//判断是否是8.0
            int importance =  NotificationManager.IMPORTANCE_HIGH;//设置通知重要性
            NotificationChannel notificationChannel = new NotificationChannel(channelId, ":jpush", importance);
            NotificationManager manager = (NotificationManager)c.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);//创建通知渠道
            }
        }
        NotificationCompat.Builder builder = new  NotificationCompat.Builder(c, channelId)
                .setAutoCancel(true)
                .setContentTitle(entity.getTitle())
                .setContentText(entity.getContent())
                .setContentIntent(resultPendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)//设置声音震动
                .setLargeIcon(BitmapFactory.decodeResource(c.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setStyle(new  NotificationCompat.BigTextStyle().bigText(entity.getContent()));//设置看全
        Notification notification = builder.build();
        NotificationManager notificationManager = (NotificationManager)c.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The id is the millisecond clock truncated to its low 32 bits. Notifications posted
            // in different milliseconds therefore get different ids and do not replace one
            // another.
            notificationManager.notify((int) System.currentTimeMillis(), notification);
        }
    }


    /**
     * Increments before returning, so the first code handed out is 1.
     */
    public static int nextRequestCode(){
        sReqCode++;
        return sReqCode;
    }
}
