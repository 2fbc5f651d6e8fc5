/*
 * Keeps a token fresh by calling StsTokenManager.refreshToken from a Timer thread for as long as
 * the service lives. onCreate puts the service in the foreground, each onStartCommand calls
 * scheduleTokenRefresh, and onDestroy calls cancelTokenRefresh so the timer thread stops with the
 * service. The timer and task fields are the shared state: a non-null task means a refresh is
 * already scheduled.
 */
package com.gallalio.commerce.nets;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.gallalio.commerce.R;

import app.oss.sts.token.StsTokenManager;

import java.util.Timer;
import java.util.TimerTask;

public class StsUpdateService extends Service {
    public Timer refreshTimer;
    public TimerTask refreshTask;

    public final void scheduleTokenRefresh() {
        // 刷新频率：每4分钟1次
        if (refreshTask==null) {
                refreshTask= new TimerTask() {
                @Override
                public void run() {
                    // Catching here keeps one failed refresh from killing the Timer thread, which
                    // would stop every later refresh.
                    try {
                        StsTokenManager.getInstance().refreshToken(getApplicationContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            if(refreshTimer == null){
                refreshTimer = new Timer();
            }
            // A delay of 0 runs the first refresh at once, then every 4 * 60 * 1000 = 240000 ms.
            refreshTimer.schedule(refreshTask, 0, 4 * 60 * 1000);
        }
    }


    /**
     * Both fields are nulled because a cancelled Timer or TimerTask cannot be scheduled again; the
     * next scheduleTokenRefresh then builds new ones.
     */
    public void cancelTokenRefresh() {
        if(refreshTask != null){
            refreshTask.cancel();
            refreshTask = null;
        }

        if(refreshTimer != null){
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Runs as a foreground service under notification id 9000. From Android 8 on, its
        // notification needs a channel and an icon, or the service is killed at start.
        String channelId = getPackageName() + ":sts";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(channelId, ":sts", NotificationManager.IMPORTANCE_MIN));
        }
        startForeground(9000, new NotificationCompat.Builder(this, channelId).setSmallIcon(R.mipmap.ic_launcher).build());
    }

    @Override
    public void onDestroy()
    {
        cancelTokenRefresh();
        super.onDestroy();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        scheduleTokenRefresh();
        return super.onStartCommand(intent, flags, startId);
    }
}
