/*
 * Tests the event details screen against the stub server. Each test either follows a message row
 * to the screen or opens it through open, then reads rows through text. Row 0 is the event header
 * with the name, web link and join button. Row 1 holds the comment count, and later rows are
 * comments, so nothing is read until at least two rows are laid out. The server is reset before
 * every test, so logins, comments and VIP expiries never carry over from one test to the next.
 */
package com.gallalio.commerce.uis.activities.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.gallalio.commerce.R;
import com.gallalio.commerce.Steps;
import com.gallalio.commerce.uis.activities.HtmlActivity;
import com.gallalio.commerce.uis.activities.password.LoginActivity;
import com.gallalio.commerce.uis.activities.user.MessagesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EventDetailsActivityTest {

    @Before
    public void setUp() {
        // The reset matters here: the "评论(0)" count and the refusals below assume no comment or
        // session left by an earlier test.
        StubServer.start().reset();
    }

    /**
     * The event id goes in the "value_1" extra, the key the message row also uses. The method
     * returns only after the header and comment-count rows exist, so text can safely read rows 0
     * and 1.
     */
    static EventDetailsActivity open(long eventId) {
        EventDetailsActivity page = Robolectric.buildActivity(EventDetailsActivity.class,
                new Intent().putExtra("value_1", eventId)).setup().get();
        Steps.until(() -> page.recyclerView.getChildCount() >= 2);
        return page;
    }

    /**
     * getChildAt returns null past the laid-out rows, so row must already be on screen; open and
     * the waits in each test make sure of that.
     */
    static TextView text(EventDetailsActivity page, int row, int id) {
        return page.recyclerView.getChildAt(row).findViewById(id);
    }

    @Test
    public void anEventMessageOpensTheEventAndItsWebPage() {
        Steps.logIn("13900001002", "abc12345");
        MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        // Two message rows mean the list has loaded; row 1 is the event message, and tapping it
        // has to start EventDetailsActivity.
        Steps.until(() -> messages.recyclerView.getChildCount() == 2);
        messages.recyclerView.getChildAt(1).performClick();
        Intent next = shadowOf(messages).getNextStartedActivity();
        assertEquals(EventDetailsActivity.class.getName(), next.getComponent().getClassName());

        EventDetailsActivity page = Robolectric.buildActivity(EventDetailsActivity.class, next).setup().get();
        Steps.until(() -> page.recyclerView.getChildCount() == 2);
        assertEquals("英语配音大赛", text(page, 0, R.id.tv_name).getText().toString());
        assertEquals("评论(0)", text(page, 1, R.id.tv_comment_num).getText().toString());
        text(page, 0, R.id.tv_jump_to_web).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), web.getComponent().getClassName());
        // The link combines the stub server's pages path with the event id, 5.
        assertEquals("http://127.0.0.1:1707/pages/event-5.html", web.getStringExtra("url"));
    }

    @Test
    public void aVipCommentShowsAtTheTopOfTheComments() {
        // Giving the account a VIP expiry before login is what lets it comment; the non-VIP
        // account in the last test is refused.
        StubServer.start().commerce.setVipExpire("13900001001", 4102444800000L);
        Steps.logIn("13900001001", "vip12345");
        EventDetailsActivity page = open(5);
        page.etEdit.setText("  I'm in!  ");
        assertEquals("发布成功", Steps.toastAfter(() -> page.mTVPublish.performClick()));
        // A third row appears once the new comment is loaded back. The count in row 1 goes from 0
        // to 1, and the input is emptied.
        Steps.until(() -> page.recyclerView.getChildCount() == 3);
        assertEquals("评论(1)", text(page, 1, R.id.tv_comment_num).getText().toString());
        assertEquals("I'm in!", text(page, 2, R.id.tv_details).getText().toString());
        assertEquals("Mia", text(page, 2, R.id.tv_name).getText().toString());
        assertEquals("", page.etEdit.getText().toString());
    }

    @Test
    public void commentingNeedsALoginAndVipWhereTheEventAllowsNoNormalComments() {
        // With no login, tapping the input shows a toast and starts LoginActivity instead.
        EventDetailsActivity guest = open(5);
        assertEquals("请先登录", Steps.toastAfter(() -> guest.etEdit.performClick()));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        Steps.logIn("13900001002", "abc12345");
        EventDetailsActivity page = open(5);
        assertEquals("非VIP用户暂时无法评论", Steps.toastAfter(() -> page.etEdit.performClick()));
        // Time is advanced between taps so that each toast read comes from the tap just made.
        Steps.forMillis(450);
        // Empty text is checked before VIP status: the empty publish asks for text, and only once
        // "hello" is typed does the VIP refusal return.
        assertEquals("请先写点什么吧", Steps.toastAfter(() -> page.mTVPublish.performClick()));
        Steps.forMillis(450);
        page.etEdit.setText("hello");
        assertEquals("非VIP用户暂时无法评论", Steps.toastAfter(() -> page.mTVPublish.performClick()));
        // dataList still holds just its two rows, so the refused comment was never added.
        assertEquals(2, page.dataList.size());
    }
}
