/*
 * Tests the events tab and the screens it leads to. These cover the list and its paging, the event
 * detail with comments and its action, commenting with and without login, a refused token, and
 * uploading an entry. Helpers build the main screen, switch it to the events tab and open each
 * started intent as EasyFragmentActivity, so a test can follow every click into the next screen.
 * The stub server is reset and the session logged out before each test. The entry tests rely on
 * the stub's first event taking video entries.
 */
package com.alretia.english.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Ui.click;
import static testing.Ui.find;
import static testing.Ui.text;
import static testing.Ui.toast;
import static testing.Ui.type;
import static testing.Ui.until;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alretia.english.app.UserSession;
import com.alretia.english.mode.XlEvent;
import com.alretia.english.ui.EasyFragmentActivity;
import com.alretia.english.ui.MainActivity;
import com.gallalio.commerce.R;
import com.sytarix.view.XNestedScrollView;


import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
        UserSession.logout();
    }

    /** The events tab of the main screen. */
    private static TabFragmentEvent eventsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.drawer_icon); // clears nothing; keeps ButterKnife's click gate open
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        // Idling lets the tab switch and the fragment attach finish before the fragment is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // The tab's fragment is found by type among the attached fragments; if the ViewPager never
        // created it, the test fails here.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabFragmentEvent) {
                return (TabFragmentEvent) f;
            }
        }
        throw new AssertionError("no events tab");
    }

    /** Opens the screen the app started last from the given one. */
    private static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Every started intent is opened as EasyFragmentActivity, so this only works for screens
        // hosted there through the className extra.
        return Robolectric.buildActivity(EasyFragmentActivity.class, next).setup().get();
    }

    private static Activity openEvent(int row) {
        TabFragmentEvent tab = eventsTab();
        RecyclerView list = tab.getView().findViewById(R.id.recycler_event);
        // The first page holds 20 events, and the wait ends once all of them are in.
        until(() -> list.getAdapter().getItemCount() == 20);
        // A short idle lets the list lay out its rows, so getChildAt returns a view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(list.getChildAt(row));
        return follow(tab.getActivity());
    }

    @Test
    public void eventListLoadsTheNextPageAtTheBottom() {
        TabFragmentEvent tab = eventsTab();
        RecyclerView list = tab.getView().findViewById(R.id.recycler_event);
        until(() -> list.getAdapter().getItemCount() == 20);
        XNestedScrollView scroll = tab.getView().findViewById(R.id.xscroll_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Scrolling to the content height minus the view height reaches the very bottom, which
        // asks for the next page: 20 events plus 5 more gives 25.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        until(() -> list.getAdapter().getItemCount() == 25);
    }

    @Test
    public void eventDetailShowsCommentsAndItsAction() {
        Activity detail = openEvent(0);
        RecyclerView comments = find(detail, R.id.recycler_comment);
        until(() -> comments.getAdapter().getItemCount() > 0);
        assertEquals(text(R.string.event_detail_title).length() > 0, true);
        assertTrue(((TextView) find(detail, R.id.event_content)).getText().toString().startsWith("Spring reading challenge"));

        // event 25 collects entries: its action opens the upload screen with the event
        click(detail, R.id.btn_event_action);
        Intent upload = shadowOf(detail).getNextStartedActivity();
        // The action starts a screen whose className extra is the upload fragment.
        assertEquals(UploadEventCollection.class.getName(), upload.getStringExtra("className"));
    }

    @Test
    public void commentNeedsLoginThenShowsOnReload() {
        Activity detail = openEvent(0);
        type(detail, R.id.edit_comment, "Great event");
        click(detail, R.id.btn_send_comment);
        // Without a session the comment is refused on the client and the login screen is started.
        assertEquals(text(R.string.msg_login_first), toast());
        assertEquals(UserLoginFragment.class.getName(), shadowOf(detail).getNextStartedActivity().getStringExtra("className"));

        // The detail screen stays open during the login, so the typed comment is still there for
        // the retry.
        Ui.logIn("13800138001", "abc12345");
        click(detail, R.id.btn_send_comment);
        until(() -> text(R.string.send_comment_success).equals(toast()));
        // A successful send clears the input.
        assertEquals("", ((TextView) find(detail, R.id.edit_comment)).getText().toString());
        // The new comment only appears after a reload, so the test refreshes and waits for it in
        // the first row.
        click(detail, R.id.refresh);
        RecyclerView comments = find(detail, R.id.recycler_comment);
        until(() -> comments.getChildCount() > 0
                && "Great event".equals(((TextView) comments.getChildAt(0).findViewById(R.id.comment_content)).getText().toString()));
    }

    @Test
    public void aRefusedTokenLogsOut() {
        Ui.logIn("13800138001", "abc12345");
        // The stored token is swapped for one the stub server refuses, so the next call that needs
        // the token is rejected.
        UserSession.getInstance().saveToken(RuntimeEnvironment.getApplication(), "stale-token");
        Activity detail = openEvent(0);
        type(detail, R.id.edit_comment, "Hello");
        click(detail, R.id.btn_send_comment);
        // A refused token ends the session and shows the invalid-token toast.
        until(() -> !UserSession.getInstance().isLoggedIn());
        assertTrue(ShadowToast.showedToast(text(R.string.invalid_token)));
    }

    @Test
    public void submitAnEntryToAnEvent() throws Exception {
        Ui.logIn("13800138001", "abc12345");
        Activity detail = openEvent(0);
        click(detail, R.id.btn_event_action);
        Activity upload = follow(detail);
        click(upload, R.id.submit_collection);
        // An empty submit shows the content hint, and a submit with text but no file shows the
        // file hint, so content is checked before files.
        assertEquals(text(R.string.event_collection_content_hint), toast());
        type(upload, R.id.edit_collection_comment, "My reading");
        click(upload, R.id.submit_collection);
        assertEquals(text(R.string.event_collection_file_hint), toast());

        // the add slot opens the video picker (event 25 collects videos)
        RecyclerView slots = find(upload, R.id.recycler_collection);
        // While no file has been picked, child 0 is the add slot.
        click(slots.getChildAt(0));
        Intent pick = shadowOf(upload).getNextStartedActivity();
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // an app picture stands for the picked clip, so the test platform can draw its thumbnail
        Uri clip = Uri.parse("android.resource://com.gallalio.commerce/drawable/ic_default_loading");
        // The result goes back as if the picker had returned that clip.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(clip));
        click(upload, R.id.submit_collection);
        until(() -> text(R.string.sent_collection_success).equals(toast()));
        // The stub counts collection submissions, and exactly one upload must have reached it.
        assertEquals(1, server.submissions("collection"));
        // The upload kept the session token, so it did not log the user out.
        assertFalse(UserSession.getInstance().getToken().isEmpty());
    }

    @Test
    public void anEntryScreenForAnEventOfNoCollectionTypeOpens() {
        XlEvent event = new XlEvent();
        // The event here sets only collectionCount, and the hint must still show that count of 2.
        event.collectionCount = 2;
        Bundle args = new Bundle();
        args.putParcelable("event", event);
        Activity upload = Ui.open(UploadEventCollection.class, args);
        assertEquals("Upload images or videos, up to 2 files", ((TextView) find(upload, R.id.text_collection_type_hint)).getText().toString());
    }
}
