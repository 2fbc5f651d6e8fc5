/*
 * Drives the settings screen end to end under Robolectric against StubServer. Each test logs in
 * through the testing.Ui helpers, or stays logged out, and opens SettingsFragment in an
 * EasyFragmentActivity. It then clicks a row to push a child fragment, fills its fields and waits
 * for the toast that marks the reply. Results are checked in three places: the UserSession
 * singleton, what the server reports, and which fragment is on top. Several tests leave a screen
 * before its reply arrives, to check that the reply is still applied and nothing crashes.
 */
package com.alretia.english.ui.fragment;

import static testing.Ui.click;
import static testing.Ui.idle;
import static testing.Ui.logIn;
import static testing.Ui.open;
import static testing.Ui.timerStartedBy;
import static testing.Ui.top;
import static testing.Ui.until;
import static testing.Ui.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alretia.english.api.ServiceFactory;
import com.alretia.english.app.UserSession;
import com.alretia.english.mode.response.BaseUserInfo;
import com.alretia.english.ui.EasyFragmentActivity;
import com.gallalio.commerce.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * Handle from StubServer.start(); tests read issued SMS codes, tokens, login state and
     * submission counts from it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // The server is reset before every test, because tests change the password to newpass99
        // and the nickname to Tommy. Without the reset, a later logIn with abc12345 or a check for
        // the prefilled Tom would meet an earlier test's changes.
        server.reset();
        // Every test starts with no session. clearCache and loggedOutSettingsAskToLogIn depend on
        // that, and the others log in themselves.
        UserSession.logout();
    }

    /** Settings → change password: masked mobile, code by SMS, new password, new token. */
    @Test
    public void changePassword() throws Exception {
        // Logs in before Settings opens, so the account rows lead to their screens instead of the
        // login prompt checked in loggedOutSettingsAskToLogIn.
        logIn("13800138002", "abc12345");
        EasyFragmentActivity activity = open(SettingsFragment.class, null);
        click(activity.findViewById(R.id.layout_update_password));
        View screen = top(activity, UserUpdatePasswordFragment.class).getView();
        EditText mobile = screen.findViewById(R.id.edit_user_mobile);
        // The mobile comes from the session, masked to keep the first three and last four digits:
        // 13800138002 shows as 138****8002. The field cannot be edited.
        assertEquals("138****8002", mobile.getText().toString());
        assertFalse(mobile.isEnabled());

        click(screen.findViewById(R.id.btn_send_code));
        // The code is read from the server only after the send-code success toast, once the server
        // has issued it for this mobile.
        untilToast(R.string.send_vercode_success);
        ((EditText) screen.findViewById(R.id.edit_user_vercode)).setText(server.smsCode("13800138002"));
        ((EditText) screen.findViewById(R.id.edit_user_pwd)).setText("newpass99");
        click(screen.findViewById(R.id.btn_commit));
        untilToast(R.string.change_pwd_success);

        // A successful change replaces the session token with the one the server now holds for
        // this mobile, and that token must still be live on the server.
        String token = UserSession.getInstance().getToken();
        assertEquals(server.tokenOf("13800138002"), token);
        assertTrue(server.isLoggedIn(token));
        // On success the password screen pops, and Settings is on top again.
        assertEquals(SettingsFragment.class, top(activity).getClass());
        // Logs in again with the new password, as a final check that the server stored it.
        logIn("13800138002", "newpass99");
    }

    /** Settings → edit profile: prefilled nickname and email, saved on the server. */
    @Test
    public void editNicknameAndEmail() throws Exception {
        logIn("13800138002", "abc12345");
        EasyFragmentActivity activity = open(SettingsFragment.class, null);
        click(activity.findViewById(R.id.layout_update_user_info));
        View screen = top(activity, UserUpdateBaseInfoFragment.class).getView();
        EditText name = screen.findViewById(R.id.edit_nick_name);
        EditText email = screen.findViewById(R.id.edit_email);
        // Both fields are prefilled from the logged-in account's profile before the user types
        // anything.
        assertEquals("Tom", name.getText().toString());
        assertEquals("tom@example.com", email.getText().toString());

        name.setText("Tommy");
        email.setText("tommy@example.com");
        click(screen.findViewById(R.id.btn_submit));
        untilToast(R.string.update_base_info_success);

        // The new nickname is checked in two places: the local session copy, and the profile
        // fetched from the server by a direct blocking call.
        assertEquals("Tommy", UserSession.getInstance().getUserInfo().nickname);
        BaseUserInfo saved = ServiceFactory.createMainApi().getUserInfo().execute().body().getData();
        assertEquals("Tommy", saved.nickname);
        assertEquals("tommy@example.com", saved.email);
        assertEquals(SettingsFragment.class, top(activity).getClass());
    }

    /** The WeChat row unbinds Lily's WeChat on the server; binding again needs WeChat. */
    @Test
    public void unbindAndBindWechat() throws Exception {
        logIn("13800138001", "abc12345");
        EasyFragmentActivity activity = open(SettingsFragment.class, null);
        TextView wxName = activity.findViewById(R.id.text_wx_name);
        // The WeChat name fills in some time after the screen opens, so the test waits for it
        // instead of reading it at once.
        until(() -> "Lily_wx".equals(wxName.getText().toString()));

        click(activity.findViewById(R.id.layout_weixin));
        // A bound row asks for confirmation first; only the positive button sends the unbind.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.unbind_wechat_confirm_content), shadowOf(confirm).getMessage());
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        untilToast(R.string.msg_unbing_wechat_sucess);
        // After unbinding, the name on the row is empty and the server lists no linked accounts.
        assertEquals("", wxName.getText().toString());
        assertTrue(ServiceFactory.createMainApi().getSnsAuthInfo().execute().body().getData().isEmpty());

        // No WeChat app can be installed here, so binding stops at its own check.
        click(activity.findViewById(R.id.layout_weixin));
        untilToast(R.string.wechat_not_installed);
    }

    /** Log out after confirming: session and server token end, the button hides. */
    @Test
    public void logOut() throws Exception {
        // The token from logIn is kept, so the test can later check that the server ended it, not
        // only the app.
        String token = logIn("13800138001", "abc12345").token;
        EasyFragmentActivity activity = open(SettingsFragment.class, null);
        View logout = activity.findViewById(R.id.btn_logout);
        // The logout button is shown only while a session exists; compare
        // loggedOutSettingsAskToLogIn, where it is GONE.
        assertEquals(View.VISIBLE, logout.getVisibility());

        click(logout);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.logout_confirm_content), shadowOf(confirm).getMessage());
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        untilToast(R.string.logout_success);

        assertFalse(UserSession.getInstance().isLoggedIn());
        // Logout also ends the token on the server, so that token is no longer logged in there.
        assertFalse(server.isLoggedIn(token));
        // The same view reference is checked, so the button is hidden in place on the open
        // Settings screen.
        assertEquals(View.GONE, logout.getVisibility());
    }

    /** Settings → feedback with two picked screenshots and text, accepted by the server. */
    @Test
    public void sendFeedbackWithScreenshots() throws Exception {
        logIn("13800138003", "pass5678");
        EasyFragmentActivity activity = open(SettingsFragment.class, null);
        click(activity.findViewById(R.id.layout_feedback));
        View screen = top(activity, FeedbackFragment.class).getView();
        // The grid's last child is the add-image cell. Each pick inserts an image before it, so
        // two picks leave 3 children.
        RecyclerView grid = screen.findViewById(R.id.recycler_collection);
        for (int i = 1; i <= 2; i++) {
            // What the gallery hands back: a content Uri of a PNG.
            File shot = new File(activity.getCacheDir(), "shot" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(shot)) {
                // Writes a real PNG of 8x8 pixels on the first pass and 8x16 on the second, so
                // each Uri serves a distinct, decodable image.
                Bitmap.createBitmap(8, 8 * i, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Uri image = Uri.parse("content://gallery/images/" + i);
            // The content resolver answers that Uri by calling read, which opens a fresh stream on
            // each request.
            shadowOf(activity.getContentResolver()).registerInputStreamSupplier(image, () -> read(shot));
            click(grid.getChildAt(grid.getChildCount() - 1));
            // Clicking the add cell starts a pick activity for result. The test answers it with
            // RESULT_OK and the Uri as data, as a gallery would.
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
            // idle lets the fragment load the image and update the grid before the next pass reads
            // the child count.
            idle();
        }
        assertEquals(3, grid.getChildCount());

        ((EditText) screen.findViewById(R.id.edit_content)).setText("The event list does not refresh.");
        click(screen.findViewById(R.id.btn_submit));
        untilToast(R.string.sent_feedback_success);
        // Exactly one feedback submission reaches the server for text plus two screenshots.
        assertEquals(1, server.submissions("feedback"));
        assertEquals(SettingsFragment.class, top(activity).getClass());
    }

    /** Clearing the cache empties the web view cache folder, then tells the user. */
    @Test
    public void clearCache() throws Exception {
        // No login is needed to clear the cache.
        EasyFragmentActivity activity = open(SettingsFragment.class, null);
        File webCache = new File(activity.getCacheDir(), "webviewCache");
        webCache.mkdirs();
        // Seeds a file under cacheDir/webviewCache, so there is something to remove.
        Files.write(new File(webCache, "page.html").toPath(), new byte[] {1, 2, 3});

        click(activity.findViewById(R.id.layout_clean_cache));
        untilToast(R.string.clean_cache_complete);
        // The whole folder is removed, not only its file.
        assertFalse(webCache.exists());
    }

    /** Logged out: the account rows ask to log in and stay on Settings; feedback opens the login. */
    @Test
    public void loggedOutSettingsAskToLogIn() {
        EasyFragmentActivity activity = open(SettingsFragment.class, null);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_logout).getVisibility());
        for (int row : new int[] {R.id.layout_update_password, R.id.layout_update_user_info, R.id.layout_weixin}) {
            // Clears earlier toasts on each pass, so each row's check starts from none shown.
            ShadowToast.reset();
            click(activity.findViewById(row));
            untilToast(R.string.msg_login_first);
            assertEquals(SettingsFragment.class, top(activity).getClass());
        }

        // Feedback opens without a session. Only its submit asks to log in, then starts the login
        // screen as an activity whose className extra names UserLoginFragment.
        click(activity.findViewById(R.id.layout_feedback));
        View feedback = top(activity, FeedbackFragment.class).getView();
        ((EditText) feedback.findViewById(R.id.edit_content)).setText("Hello");
        click(feedback.findViewById(R.id.btn_submit));
        untilToast(R.string.msg_login_first);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginFragment.class.getName(), login.getStringExtra("className"));
        // Nothing was sent for the refused submit.
        assertEquals(0, server.submissions("feedback"));
    }

    /** A wrong code keeps the old password and session; a bad profile is not sent. */
    @Test
    public void wrongCodeAndBadProfileAreRefused() throws Exception {
        logIn("13800138002", "abc12345");
        String token = UserSession.getInstance().getToken();
        EasyFragmentActivity activity = open(SettingsFragment.class, null);
        click(activity.findViewById(R.id.layout_update_password));
        View password = top(activity, UserUpdatePasswordFragment.class).getView();
        ((EditText) password.findViewById(R.id.edit_user_vercode)).setText("000000");
        ((EditText) password.findViewById(R.id.edit_user_pwd)).setText("newpass99");
        click(password.findViewById(R.id.btn_commit));
        untilToast(R.string.change_pwd_failed);
        // A refused change keeps the same session token, still live on the server.
        assertEquals(token, UserSession.getInstance().getToken());
        assertTrue(server.isLoggedIn(token));
        activity.onBackPressed();
        // Back pops the password screen; idle runs that pop before the next row is clicked.
        idle();

        click(activity.findViewById(R.id.layout_update_user_info));
        View profile = top(activity, UserUpdateBaseInfoFragment.class).getView();
        EditText name = profile.findViewById(R.id.edit_nick_name);
        EditText email = profile.findViewById(R.id.edit_email);
        // A nickname of only a space counts as empty and is refused before the email is checked.
        name.setText(" ");
        click(profile.findViewById(R.id.btn_submit));
        untilToast(R.string.input_nickname);
        name.setText("Tommy");
        // An email without @ is refused before anything is sent.
        email.setText("tommy.example.com");
        click(profile.findViewById(R.id.btn_submit));
        untilToast(R.string.msg_email_invalid);
        // The server still has the original nickname, so neither refused form reached it.
        assertEquals("Tom", ServiceFactory.createMainApi().getUserInfo().execute().body().getData().nickname);
    }

    /** Log out ends the local session even when the server no longer knows the token. */
    @Test
    public void logOutWithExpiredSession() throws Exception {
        logIn("13800138001", "abc12345");
        EasyFragmentActivity activity = open(SettingsFragment.class, null);
        // Resetting the server after login drops the session's token, so the logout request meets
        // a token the server no longer knows.
        server.reset();
        View logout = activity.findViewById(R.id.btn_logout);
        click(logout);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // No toast is awaited here; the hidden button alone shows that the local session ended.
        until(() -> logout.getVisibility() == View.GONE);
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    /** Leaving the password change mid-countdown, before the reply: no crash, the new token is kept, the timer ends. */
    @Test
    public void leavingChangePasswordBeforeTheReplyStopsTheCountdown() throws Exception {
        logIn("13800138002", "abc12345");
        EasyFragmentActivity activity = open(SettingsFragment.class, null);
        click(activity.findViewById(R.id.layout_update_password));
        View screen = top(activity, UserUpdatePasswordFragment.class).getView();
        // timerStartedBy runs the send-code click and returns the countdown thread it starts, so
        // the test can later check that the thread ends.
        Thread timer = timerStartedBy(() -> click(screen.findViewById(R.id.btn_send_code)));
        ((EditText) screen.findViewById(R.id.edit_user_vercode)).setText(server.smsCode("13800138002"));
        ((EditText) screen.findViewById(R.id.edit_user_pwd)).setText("newpass99");
        // performClick is called directly and back is pressed at once, so the screen is gone
        // before the reply is handled.
        screen.findViewById(R.id.btn_commit).performClick();
        activity.onBackPressed();
        untilToast(R.string.change_pwd_success);
        assertEquals(server.tokenOf("13800138002"), UserSession.getInstance().getToken());
        // The countdown thread must end within 2 s once its screen is gone, instead of running on.
        timer.join(2000);
        assertFalse(timer.isAlive());
    }

    /** Leaving the profile and the feedback screens before their replies: no crash. */
    @Test
    public void leavingProfileAndFeedbackBeforeTheReply() {
        logIn("13800138002", "abc12345");
        EasyFragmentActivity activity = open(SettingsFragment.class, null);
        click(activity.findViewById(R.id.layout_update_user_info));
        View profile = top(activity, UserUpdateBaseInfoFragment.class).getView();
        ((EditText) profile.findViewById(R.id.edit_nick_name)).setText("Tommy");
        // Submits and leaves at once; the reply must still update the session nickname without the
        // screen present.
        profile.findViewById(R.id.btn_submit).performClick();
        activity.onBackPressed();
        untilToast(R.string.update_base_info_success);
        assertEquals("Tommy", UserSession.getInstance().getUserInfo().nickname);

        click(activity.findViewById(R.id.layout_feedback));
        View feedback = top(activity, FeedbackFragment.class).getView();
        ((EditText) feedback.findViewById(R.id.edit_content)).setText("Hello");
        // Same as the profile step: the feedback reply arrives after its screen is gone and is
        // still counted once.
        feedback.findViewById(R.id.btn_submit).performClick();
        activity.onBackPressed();
        untilToast(R.string.sent_feedback_success);
        assertEquals(1, server.submissions("feedback"));
    }

    /**
     * Opens a new stream on every call. An IOException is wrapped in UncheckedIOException because
     * the resolver's supplier cannot throw checked exceptions.
     */
    private static InputStream read(File file) {
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
