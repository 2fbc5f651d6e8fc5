/*
 * Tests the feedback form opened from settings. The form demands text, takes up to four pictures
 * through the image picker, posts text and picture to the stub server and finishes with RESULT_OK.
 * The test answers the picker itself with a small file in the cache dir. Backing out with unsent
 * text goes through a TipDialog first.
 */
package com.gallalio.commerce.uis.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gallalio.commerce.Steps;
import com.gallalio.commerce.uis.dialogs.TipDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stub.Commerce;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedBackEditActivityTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    @Test
    public void feedbackWithAPictureIsSentAfterItsTextIsGiven() throws Exception {
        Steps.logIn("13900001002", "abc12345");
        SettingActivity page = SettingActivityTest.openFromMine();
        SettingActivityTest.waitFor(page, "退出登录");
        page.llFeedBook.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(FeedBackEditActivity.class.getName(), next.getComponent().getClassName());

        FeedBackEditActivity form = Robolectric.buildActivity(FeedBackEditActivity.class, next).setup().get();
        // The one child is the add tile, present before any picture is chosen.
        Steps.until(() -> form.rvImages.getChildCount() == 1);
        // Text is checked before anything is sent, so this tap only shows a toast.
        assertEquals("请输入反馈内容", Steps.toastAfter(form.tvCreate::performClick));
        Steps.forMillis(450);
        form.rvImages.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // The picker limit of 4 matches the "(1/4)" counter after one pick.
        assertEquals(4, pick.intent.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        File photo = new File(form.getCacheDir(), "shot.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, picked));
        assertEquals("上传图片(1/4)", form.tvPicNumber.getText().toString());

        form.etTitle.setText("播放卡顿");
        // "播放卡顿" is four characters, counted against the 500 limit.
        assertEquals("4/500", form.tvLength.getText().toString());
        Steps.forMillis(450);
        assertEquals("提交成功", Steps.toastAfter(form.tvCreate::performClick));
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        List<Commerce.Feedback> sent = StubServer.start().commerce.feedbacks();
        assertEquals(1, sent.size());
        assertEquals("播放卡顿", sent.get(0).content());
        // The uploaded picture is stored under a name the stub generates, and the feedback records
        // that name in imgs.
        assertEquals("images/feedback-1.png", sent.get(0).imgs());
    }

    @Test
    public void leavingWithTextAsksFirst() {
        Steps.logIn("13900001002", "abc12345");
        FeedBackEditActivity form = Robolectric.buildActivity(FeedBackEditActivity.class).setup().get();
        form.etTitle.setText("x");
        // Because the field holds text, back opens a TipDialog instead of finishing.
        form.onBackPressed();
        TipDialog<?> ask = Steps.dialog(form, TipDialog.class);
        assertEquals("确定要退出反馈吗？", ask.tvContent.getText().toString());
        Steps.forMillis(100);
        ask.tvEnsure.performClick();
        // Only the confirmation finishes the form.
        assertTrue(form.isFinishing());
    }
}
