/*
 * Tests the device list opened from settings. The handset that logged in is shown with a local
 * marker and no delete button, and any other device can be removed after a confirmation dialog.
 * The ANDROID_ID written before login is what lets the list recognise this handset.
 */
package com.gallalio.commerce.uis.activities.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.gallalio.commerce.R;
import com.gallalio.commerce.Steps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerActivityTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    /**
     * Reads the text of a row's view by id; the cast throws if that view is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theHandsetThatLoggedInIsMarkedLocalAndAnotherIsRemoved() {
        // This is written before logIn so the login is made with this id and the matching row can
        // be marked local.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "mia-phone");
        Steps.logIn("13900001001", "vip12345");
        SettingActivity page = SettingActivityTest.openFromMine();
        // The logout label shows the page has loaded in the logged-in state before the device row
        // is tapped.
        SettingActivityTest.waitFor(page, "退出登录");
        page.llDeviceManager.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(DeviceManagerActivity.class.getName(), next.getComponent().getClassName());

        DeviceManagerActivity devices = Robolectric.buildActivity(DeviceManagerActivity.class, next).setup().get();
        Steps.until(() -> devices.recyclerView.getChildCount() == 2);
        assertEquals("Mia", devices.tvName.getText().toString());
        View local = devices.recyclerView.getChildAt(0);
        View other = devices.recyclerView.getChildAt(1);
        // The local row shows the build model, and its delete button is hidden so the current
        // handset cannot be removed.
        assertEquals(android.os.Build.MODEL, text(local, R.id.tv_device_name));
        assertEquals(View.VISIBLE, local.findViewById(R.id.tv_local).getVisibility());
        assertEquals(View.GONE, local.findViewById(R.id.tv_delete_device).getVisibility());
        assertEquals("Mia的平板", text(other, R.id.tv_device_name));
        other.findViewById(R.id.tv_delete_device).performClick();
        AlertDialog ask = Steps.dialog(devices, AlertDialog.class);
        // The positive button removes the other device; the list then reloads down to one row, the
        // local one.
        assertEquals("已移除", Steps.toastAfter(ask.getButton(DialogInterface.BUTTON_POSITIVE)::performClick));
        Steps.until(() -> devices.recyclerView.getChildCount() == 1);
        assertEquals(android.os.Build.MODEL, text(devices.recyclerView.getChildAt(0), R.id.tv_device_name));
    }
}
