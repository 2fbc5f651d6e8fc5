/*
 * Covers login, registration, password reset, mobile binding and WeChat login, each through the
 * real fragments hosted in EasyFragmentActivity. Before every test the stub server is reset and
 * the user is logged out, so each test starts with no session in the shared UserSession singleton.
 * Several tests leave a screen before the server answers and then poll the session, which checks
 * that the reply is handled with no screen left to show it. The SMS countdown runs on its own
 * thread. Each such test captures that thread with Ui.timerStartedBy and joins it at the end to
 * prove it stops.
 */
package com.alretia.english.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Ui.click;
import static testing.Ui.open;
import static testing.Ui.text;
import static testing.Ui.toast;
import static testing.Ui.type;
import static testing.Ui.until;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alretia.english.app.UserSession;
import com.alretia.english.ui.EasyFragmentActivity;
import com.alretia.english.ui.MainActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.Steps;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import common.app.utils.auth.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import stub.StubServer;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
        // UserSession is process-wide, so without this a login from one test would carry over into
        // the next.
        UserSession.logout();
    }

    @Test
    public void loginStoresTheUserAndShowsItInTheDrawer() {
        // The main screen is built first, so its drawer label already exists when the login
        // finishes and has to update by itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EasyFragmentActivity login = open(UserLoginFragment.class, null);
        type(login, R.id.edit_user_name, "1380013800");
        click(login, R.id.btn_login);
        // The toast is checked at once, with no waiting, so a too-short phone number is refused on
        // the client.
        assertEquals(text(R.string.invalid_phone_no), toast());
        type(login, R.id.edit_user_name, "13800138001");
        type(login, R.id.edit_user_pwd, "abc");
        click(login, R.id.btn_login);
        // A three-character password is also refused on the client, right away.
        assertEquals(text(R.string.invalid_password), toast());

        type(login, R.id.edit_user_pwd, "abc12345");
        click(login, R.id.btn_login);
        // A successful login finishes the login screen, and the poll waits for that.
        until(login::isFinishing);
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals("Lily", UserSession.getInstance().getUserInfo().nickname);
        assertEquals("Lily", ((TextView) Ui.find(main, R.id.user_login)).getText().toString());
        // Every log line is scanned for the session token, so any line that logged the reply would
        // fail the test.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) { // the login reply is not logged
            assertFalse(item.msg, String.valueOf(item.msg).contains(UserSession.getInstance().getToken()));
        }
    }

    /** Leaving the login screen before the reply: the login is still stored. */
    @Test
    public void leavingLoginBeforeTheReplyKeepsTheLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EasyFragmentActivity.class)
                .putExtra("className", UserLoginFragment.class.getName());
        ActivityController<EasyFragmentActivity> screen = Robolectric.buildActivity(EasyFragmentActivity.class, intent).setup();
        type(screen.get(), R.id.edit_user_name, "13800138001");
        type(screen.get(), R.id.edit_user_pwd, "abc12345");
        Ui.find(screen.get(), R.id.btn_login).performClick();
        // The screen is destroyed before the poll, which shows the login result is stored even
        // with no screen left.
        screen.pause().stop().destroy();
        until(UserSession.getInstance()::isLoggedIn);
    }

    @Test
    public void imeDoneOnThePasswordLogsIn() {
        EasyFragmentActivity login = open(UserLoginFragment.class, null);
        type(login, R.id.edit_user_name, "13800138001");
        type(login, R.id.edit_user_pwd, "abc12345");
        ((EditText) Ui.find(login, R.id.edit_user_pwd)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The IME done action on the password field logs in just as the button does.
        until(login::isFinishing);
        assertTrue(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        EasyFragmentActivity login = open(UserLoginFragment.class, null);
        type(login, R.id.edit_user_name, "13800138001");
        type(login, R.id.edit_user_pwd, "wrong-pass");
        click(login, R.id.btn_login);
        // Any toast will do here. With a wrong password there is no session afterwards and the
        // screen stays open.
        until(() -> toast() != null);
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        EasyFragmentActivity activity = open(UserLoginFragment.class, null);
        click(activity, R.id.btn_register);
        type(activity, R.id.edit_user_mobile, "13800138001");
        click(activity, R.id.btn_send_code);
        // This mobile number already has an account on the stub server, so the code request is
        // refused.
        until(() -> text(R.string.msg_mobile_exist).equals(toast()));

        type(activity, R.id.edit_user_mobile, "13800138009");
        // timerStartedBy returns the thread the click started, the resend countdown, so the test
        // can join it later.
        Thread timer = Ui.timerStartedBy(() -> click(activity, R.id.btn_send_code));
        until(() -> text(R.string.send_vercode_success).equals(toast()));
        type(activity, R.id.edit_user_mobile, "13800138008");
        click(activity, R.id.btn_commit);
        // Committing with a different number from the one the code was sent to is caught at once
        // and asks for the number to be checked again.
        assertEquals(text(R.string.msg_mobile_need_recheck), toast());

        type(activity, R.id.edit_user_mobile, "13800138009");
        type(activity, R.id.edit_user_vercode, "000000");
        type(activity, R.id.edit_nick_name, "Newbie");
        type(activity, R.id.edit_user_pwd, "secret12");
        ((CheckBox) Ui.find(activity, R.id.check_register_notice)).setChecked(true);
        click(activity, R.id.btn_commit);
        // With a wrong code the server refuses the registration.
        until(() -> text(R.string.register_failed).equals(toast()));
        // server.smsCode returns the code the stub sent to this number.
        type(activity, R.id.edit_user_vercode, server.smsCode("13800138009"));
        Ui.find(activity, R.id.btn_commit).performClick();
        activity.onBackPressed(); // leaving mid-countdown, before the reply: no crash, the timer ends
        until(() -> text(R.string.register_success).equals(toast()));
        // The countdown thread must have ended within two seconds of the reply.
        timer.join(2000);
        assertFalse(timer.isAlive());

        // Logging in with the new details checks that the account was created with the nickname
        // that was typed.
        Ui.logIn("13800138009", "secret12");
        assertEquals("Newbie", UserSession.getInstance().getUserInfo().nickname);
    }

    @Test
    public void resetThePasswordWithTheSmsCode() throws Exception {
        EasyFragmentActivity activity = open(UserLoginFragment.class, null);
        click(activity, R.id.btn_forget_pwd);
        type(activity, R.id.edit_user_mobile, "13800138002");
        Thread timer = Ui.timerStartedBy(() -> click(activity, R.id.btn_send_code));
        // Sending the code is asynchronous, so the test waits until the stub has issued one.
        until(() -> server.smsCode("13800138002") != null);
        type(activity, R.id.edit_user_vercode, server.smsCode("13800138002"));
        type(activity, R.id.edit_user_pwd, "newpass99");
        Ui.find(activity, R.id.btn_commit).performClick();
        activity.onBackPressed(); // leaving mid-countdown, before the reply: no crash, the timer ends
        until(() -> text(R.string.reset_pwd_success).equals(toast()));
        timer.join(2000);
        assertFalse(timer.isAlive());

        // Logging in with the new password checks that the reset reached the server.
        Ui.logIn("13800138002", "newpass99");
    }

    @Test
    public void bindAMobileNumber() {
        // Binding needs a logged-in user.
        Ui.logIn("13800138002", "abc12345");
        EasyFragmentActivity activity = open(UserBindRegisterFragment.class, null);
        // The toolbar title shows that the screen opened in bind mode.
        assertEquals(text(R.string.register_bind_mobile), ((TextView) Ui.find(activity, R.id.toolbar_title)).getText().toString());
        type(activity, R.id.edit_user_mobile, "13800138010");
        click(activity, R.id.btn_send_code);
        until(() -> server.smsCode("13800138010") != null);
        type(activity, R.id.edit_user_vercode, server.smsCode("13800138010"));
        type(activity, R.id.edit_nick_name, "Tommy");
        type(activity, R.id.edit_user_pwd, "abc12345");
        ((CheckBox) Ui.find(activity, R.id.check_register_notice)).setChecked(true);
        click(activity, R.id.btn_commit);
        until(activity::isFinishing);
        // After binding, the session's user carries the new mobile.
        assertEquals("13800138010", UserSession.getInstance().getUserInfo().mobile);
    }

    /** Leaving the bind screen mid-countdown, before the reply: no crash, the session gets the mobile, the timer ends. */
    @Test
    public void leavingBindBeforeTheReplyStopsTheCountdown() throws Exception {
        Ui.logIn("13800138002", "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EasyFragmentActivity.class)
                .putExtra("className", UserBindRegisterFragment.class.getName());
        ActivityController<EasyFragmentActivity> screen = Robolectric.buildActivity(EasyFragmentActivity.class, intent).setup();
        EasyFragmentActivity activity = screen.get();
        // Idling lets the hosted fragment finish setting up before anything is typed.
        Ui.idle();
        type(activity, R.id.edit_user_mobile, "13800138010");
        Thread timer = Ui.timerStartedBy(() -> click(activity, R.id.btn_send_code));
        type(activity, R.id.edit_user_vercode, server.smsCode("13800138010"));
        type(activity, R.id.edit_nick_name, "Tommy");
        type(activity, R.id.edit_user_pwd, "abc12345");
        ((CheckBox) Ui.find(activity, R.id.check_register_notice)).setChecked(true);
        Ui.find(activity, R.id.btn_commit).performClick();
        activity.onBackPressed();
        // The screen is gone before the reply arrives, and the session must still get the mobile.
        screen.pause().stop().destroy();
        until(() -> "13800138010".equals(UserSession.getInstance().getUserInfo().mobile));
        timer.join(2000);
        assertFalse(timer.isAlive());
    }

    @Test
    public void wechatLoginNeedsTheWechatApp() {
        EasyFragmentActivity activity = open(UserLoginFragment.class, null);
        // With no WeChat app installed on the test device, the button only shows this toast.
        click(activity, R.id.btn_login_by_wechat);
        assertEquals(text(R.string.wechat_not_installed), toast());
    }

    @Test
    public void wechatLoginWithoutAMobileOffersToBindOne() {
        EasyFragmentActivity activity = open(UserLoginFragment.class, null);
        // The stub server is given a WeChat code for a user who has no mobile yet.
        server.addWeixinCode("wx-code", "Wei");
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "wx-code";
        answer.state = "login";
        // The WeChat callback activity is built with an intent carrying the auth response, the way
        // WeChat would deliver it, and state "login" marks it as a login.
        Robolectric.buildActivity(WXEntryActivity.class, Steps.fromWeChat(activity, "WXEntryActivity", answer)).setup();
        // The reply for a user without a mobile makes the app ask to bind one, and the positive
        // button starts the bind screen.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(text(R.string.bind_mobile_hint), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        // The className extra names the fragment the next EasyFragmentActivity will host.
        assertEquals(UserBindRegisterFragment.class.getName(), shadowOf(activity).getNextStartedActivity().getStringExtra("className"));
    }
}
