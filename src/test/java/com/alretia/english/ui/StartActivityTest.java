/*
 * Checks the splash screen's timing and its back handling by stepping the main looper instead of
 * waiting in real time. The main screen must start between 1.9 and 2.1 seconds of looper time, and
 * back must not close the splash.
 */
package com.alretia.english.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void splashOpensMainAfterTwoSeconds() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity splash = controller.get();
        // Stepping 1900 ms and then another 200 ms brackets the delay: the splash is not finishing
        // at 1900 ms, and the main screen has started by 2100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backKeepsTheSplash() {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Back is ignored, so the splash is still not finishing afterwards.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
    }
}
