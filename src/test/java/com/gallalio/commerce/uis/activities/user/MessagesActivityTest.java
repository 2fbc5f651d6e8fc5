/*
 * Tests the message list and its details. Messages are listed newest first, with unread ones in
 * bold, and a tap opens the web page and marks the message read on the server. A message delivered
 * through a new intent while the list is open is marked read and shown in MessageDetailsActivity.
 * A message that belongs to another user is refused there.
 */
package com.gallalio.commerce.uis.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import com.gallalio.commerce.R;
import com.gallalio.commerce.Steps;
import com.gallalio.commerce.entities.MessageEntity;
import com.gallalio.commerce.uis.activities.HtmlActivity;
import com.gallalio.commerce.uis.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessagesActivityTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    @Test
    public void messagesListNewestFirstAndATapOpensAndMarksRead() {
        Steps.logIn("13900001001", "vip12345");
        MainActivity main = Steps.main();
        main.tabBar.getChildAt(3).performClick();
        main.currentFragment.getView().findViewById(R.id.rl_message).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class, next).setup().get();
        // Three rows; row 0 is message 2, the newest, and it is shown in bold while unread.
        Steps.until(() -> messages.recyclerView.getChildCount() == 3);
        TextView first = messages.recyclerView.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("新专辑上线", first.getText().toString());
        assertEquals(Typeface.BOLD, first.getTypeface().getStyle());

        messages.recyclerView.getChildAt(0).performClick();
        Intent page = shadowOf(messages).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is built from message id 2.
        assertEquals("http://127.0.0.1:1707/pages/news-2.html", page.getStringExtra("url"));
        // The read state changes on the server first, then the row redraws; a null typeface counts
        // as normal.
        Steps.until(() -> !StubServer.start().commerce.isUnread(2));
        Steps.until(() -> first.getTypeface() == null || first.getTypeface().getStyle() == Typeface.NORMAL);
    }

    @Test
    public void aPushWhileTheListIsOpenOpensTheNewMessageInItsDetails() {
        Steps.logIn("13900001001", "vip12345");
        ActivityController<MessagesActivity> controller = Robolectric.buildActivity(MessagesActivity.class).setup();
        Steps.until(() -> controller.get().recyclerView.getChildCount() == 3);
        // Row 1 holds message 1, which serves as the pushed payload.
        MessageEntity pushed = controller.get().dataList.get(1);
        assertEquals(1, pushed.getMessageId());
        // Delivering the entity in "value_1" through newIntent mimics a push arriving while the
        // list is already open.
        controller.newIntent(new Intent().putExtra("value_1", pushed));
        Steps.until(() -> !StubServer.start().commerce.isUnread(1));
        // Only the pushed message is marked read; message 2 stays unread.
        assertTrue(StubServer.start().commerce.isUnread(2));
        Intent details = shadowOf(controller.get()).getNextStartedActivity();
        MessageDetailsActivity shown = Robolectric.buildActivity(MessageDetailsActivity.class, details).setup().get();
        Steps.until(() -> shown.tvDetails.getText().length() > 0);
        assertEquals("会员到账", shown.tvName.getText().toString());
        assertEquals("您的会员已开通", shown.tvDetails.getText().toString());
    }

    @Test
    public void anotherUsersMessageIsRefused() {
        Steps.logIn("13900001001", "vip12345");
        Intent theirs = new Intent().putExtra("value_1", 4L);
        // Message 4 is not this user's, so building the details screen ends in a toast instead of
        // showing it.
        assertEquals("消息不存在", Steps.toastAfter(() -> Robolectric.buildActivity(MessageDetailsActivity.class, theirs).setup()));
    }
}
