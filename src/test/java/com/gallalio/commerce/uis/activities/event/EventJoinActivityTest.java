/*
 * Tests joining an event. The join button in the details header starts EventJoinActivity, whose
 * form takes text and up to three picked files and posts them to the stub server. The picker never
 * really runs: the test answers its intent itself, with a small file written to the cache dir. The
 * second test shows that a refused session leaves the form open and ready to submit again.
 */
package com.gallalio.commerce.uis.activities.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gallalio.commerce.R;
import com.gallalio.commerce.Steps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import stub.Commerce;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EventJoinActivityTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    @Test
    public void joiningUploadsThePickedFileAndThenTheLimitHolds() throws Exception {
        Steps.logIn("13900001001", "vip12345");
        EventDetailsActivity page = EventDetailsActivityTest.open(5);
        EventDetailsActivityTest.text(page, 0, R.id.tv_join).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(EventJoinActivity.class.getName(), next.getComponent().getClassName());

        EventJoinActivity join = Robolectric.buildActivity(EventJoinActivity.class, next).setup().get();
        // The single row is the add tile, and it can be tapped only after the adapter is set and
        // that row is laid out.
        Steps.until(() -> join.accessoryAdapter != null && join.rvImages.getChildCount() == 1);
        assertEquals("上传附件(0/3)", join.tvPicNumber.getText().toString());
        join.rvImages.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(join).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is asked for at most 3 files, which matches the "(0/3)" counter.
        assertEquals(3, pick.intent.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));

        File photo = new File(join.getCacheDir(), "dub.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Passing RESULT_OK with one path into the activity, as the picker would, moves the
        // counter from 0/3 to 1/3.
        shadowOf(join).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, picked));
        assertEquals("上传附件(1/3)", join.tvPicNumber.getText().toString());
        join.etContent.setText("my dubbing");
        // "my dubbing" is 10 characters, counted against the 200 limit.
        assertEquals("10/200", join.tvLength.getText().toString());
        Steps.forMillis(450);
        assertEquals("参与成功", Steps.toastAfter(() -> join.tvCreate.performClick()));
        assertTrue(join.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());
        List<Commerce.Entry> entries = StubServer.start().commerce.entries();
        assertEquals(1, entries.size());
        assertEquals("my dubbing", entries.get(0).content());
        // The stored file name is built from event id 5 and file index 1. The accessory text is
        // passed as the failure message, so a mismatch shows what was actually saved.
        assertTrue(entries.get(0).accessory(), entries.get(0).accessory().contains("\"url\":\"images/eventobj-5-1.png\""));

        // Now that one entry exists, tapping join on a freshly opened page is refused by the
        // participation limit.
        EventDetailsActivity again = EventDetailsActivityTest.open(5);
        assertEquals("您参加次数超过了限制",
                Steps.toastAfter(() -> EventDetailsActivityTest.text(again, 0, R.id.tv_join).performClick()));
    }

    @Test
    public void anEntryNeedsTextAndARefusedEntryLeavesTheFormToRetry() {
        Steps.logIn("13900001001", "vip12345");
        EventJoinActivity join = Robolectric.buildActivity(EventJoinActivity.class,
                new Intent().putExtra("value_1", 5L)).setup().get();
        Steps.until(() -> join.accessoryAdapter != null);
        // A submit with empty content is stopped by the form with a toast.
        assertEquals("请输入内容", Steps.toastAfter(() -> join.tvCreate.performClick()));

        join.etContent.setText("my dubbing");
        // Resetting after login invalidates the session the app holds, so this submit is refused
        // by the server rather than by the form.
        StubServer.start().reset();
        Steps.forMillis(450);
        assertEquals("登录已失效，请重新登录", Steps.toastAfter(() -> join.tvCreate.performClick()));
        // After the refusal the button is enabled again, the activity stays open and the server
        // holds no entry.
        assertTrue(join.tvCreate.isEnabled());
        assertTrue(!join.isFinishing());
        assertEquals(0, StubServer.start().commerce.entries().size());
    }
}
