/*
 * Feeds push broadcasts into the app in the form the push SDK sends them. The first test logs in
 * and opens the main screen, sends a registration id, and waits for the server to bind it to the
 * account. It then sends a message and follows the notification's PendingIntent to a main-screen
 * intent carrying the message entity. The second test calls JPushReceiver directly with no login
 * and expects no notification.
 */
package com.gallalio.commerce.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.gallalio.commerce.Steps;
import com.gallalio.commerce.entities.MessageEntity;
import com.gallalio.commerce.uis.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    @Test
    public void registrationIsBoundAndAPushedMessageNotifiesAndOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Logs in first, because the test checks that the registration id is bound to this mobile
        // on the server.
        Steps.logIn("13900001001", "vip12345");
        Steps.main();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION")
                .putExtra("cn.jpush.android.REGISTRATION_ID", "reg-77"));
        Steps.until(() -> "reg-77".equals(StubServer.start().commerce.registrationIdOf("13900001001")));

        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE",
                "{\"title\":\"新课上线\",\"content\":\"快来看看\",\"message\":{\"messageId\":9,\"title\":\"新课上线\"}}"));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Steps.until(() -> notifications.size() == 1);
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("新课上线", shown.extras.getString(Notification.EXTRA_TITLE));

        // Sending the content intent runs the PendingIntent; 50 ms of looper steps let the
        // resulting activity start be recorded.
        shown.contentIntent.send();
        Steps.forMillis(50);
        Intent opened;
        // Started intents are skipped until one carries a pushEntity extra. If none does, opened
        // ends null and the next assertion fails.
        do {
            opened = shadowOf(app).getNextStartedActivity();
        } while (opened != null && opened.getParcelableExtra("pushEntity") == null);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // 9 is the messageId inside the nested message object of the JSON payload.
        assertEquals(9, ((MessageEntity) opened.getParcelableExtra("pushEntity")).getMessageId());
    }

    @Test
    public void noNotificationWithoutAToken() {
        Application app = RuntimeEnvironment.getApplication();
        // Called directly without a login, so there is no session token, and no notification may
        // be posted.
        new JPushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "{\"title\":\"t\",\"content\":\"c\"}"));
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }
}
