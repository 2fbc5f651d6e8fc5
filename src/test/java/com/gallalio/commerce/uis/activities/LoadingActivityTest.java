/*
 * Checks the LoadingActivity splash screen. Its right-hand text holds the current calendar year,
 * and after a delay of about two seconds it starts MainActivity and marks itself finishing.
 */
package com.gallalio.commerce.uis.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gallalio.commerce.Steps;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Test
    public void splashShowsTheYearThenOpensMainAfterTwoSeconds() {
        long started = System.currentTimeMillis();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertTrue(loading.tvRight.getText().toString().contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand out the intent it found, since a lambda
        // cannot assign a local variable.
        Steps.until(() -> (next[0] = shadowOf(loading).getNextStartedActivity()) != null);
        // The bound is 1900 ms, 100 ms under two seconds. This proves the delay happened without
        // hinging on exact timing.
        assertTrue(System.currentTimeMillis() - started >= 1900);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }
}
