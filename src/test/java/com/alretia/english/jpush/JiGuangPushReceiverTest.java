/*
 * Checks where the push receiver sends the user when a notification is opened. The helper passes
 * the receiver a NOTIFICATION_OPENED broadcast that carries a JSON extra, then reads back the
 * activity it started. The shared flag AppConfig.mainActivityAlive picks the target, so each test
 * sets it first. Once a MainActivity has been built, the same broadcast leads to MainActivity
 * instead of the start screen. Text that is not JSON starts nothing.
 */
package com.alretia.english.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alretia.english.app.AppConfig;
import com.alretia.english.ui.MainActivity;
import com.alretia.english.ui.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JiGuangPushReceiverTest {

    /**
     * Calls onReceive directly instead of going through the broadcast system. It returns one entry
     * taken off the application's started-activity queue, or null when nothing was started.
     */
    private static Intent opened(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        new JiGuangPushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", extra));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedNotificationGoesToTheStartOrTheLiveMainScreen() {
        AppConfig.mainActivityAlive = false; // no main screen alive (earlier tests leave theirs undestroyed)
        Intent start = opened("{\"myKey\":\"v\"}");
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        // The receiver starts the activity from a non-activity context, so the new-task bit must
        // be set; the mask tests only that bit.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra reaches the start screen unchanged, so that screen can act on the same
        // payload.
        assertEquals("{\"myKey\":\"v\"}", start.getStringExtra("cn.jpush.android.EXTRA"));

        // setup runs MainActivity up to resumed, which makes the main screen alive and undoes the
        // reset made above.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(MainActivity.class.getName(), opened("{}").getComponent().getClassName());
    }

    @Test
    public void invalidExtrasOpenNothing() {
        AppConfig.mainActivityAlive = false;
        assertNull(opened("not json"));
    }
}
