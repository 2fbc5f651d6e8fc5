/*
 * Tests the settings screen reached from tab index 3. The tests cover the screen without a login,
 * WeChat and QQ binding, logout, cache clearing, the SMS-verified password change and the error
 * state after a refused session. The device and feedback tests also use openFromMine and waitFor.
 * waitFor watches the logout row's label, which differs between logged-in and logged-out states,
 * so one wait shows both that loading finished and which state the screen is in. The stub is reset
 * before each test, so bindings, passwords and sessions never leak between tests.
 */
package com.gallalio.commerce.uis.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.gallalio.commerce.R;
import com.gallalio.commerce.Steps;
import com.gallalio.commerce.uis.activities.MainActivity;
import com.gallalio.commerce.uis.activities.password.LoginActivity;
import com.gallalio.commerce.uis.activities.password.ModifyPasswordActivity;
import com.gallalio.commerce.uis.activities.password.VerifyMobileActivity;
import com.gallalio.commerce.uis.dialogs.TipDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.shared.core.net.UserManager;
import common.app.utils.auth.WXEntryActivity;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    /** Mine's "设置" row, as the app opens it. */
    static SettingActivity openFromMine() {
        MainActivity main = Steps.main();
        // Tab index 3 hosts the fragment with the settings row.
        main.tabBar.getChildAt(3).performClick();
        main.currentFragment.getView().findViewById(R.id.ll_setting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // This assertion fails early if the row started some other screen.
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, next).setup().get();
    }

    static void waitFor(SettingActivity page, String logout) {
        // The label is checked instead of waiting a fixed time, since it changes only once the
        // screen knows the login state.
        Steps.until(() -> logout.equals(page.tvLogout.getText().toString()));
    }

    @Test
    public void settingsShowWithoutLoginAndItsRowsAskForIt() {
        SettingActivity page = openFromMine();
        // Without a login, the label offers to log in and both binding rows offer to bind.
        waitFor(page, "立即登录");
        assertEquals("去绑定", page.tvWxName.getText().toString());
        assertEquals("去绑定", page.tvqqName.getText().toString());
        // A row that needs an account starts LoginActivity instead, with "value_1" set to true.
        page.llDeviceManager.performClick();
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("value_1", false));
    }

    @Test
    public void wechatUnbindsAfterAskingAndQqAuthorisationFails() {
        Steps.logIn("13900001001", "vip12345");
        SettingActivity page = openFromMine();
        waitFor(page, "退出登录");
        // On the stub, this account is bound to WeChat and not to QQ.
        assertEquals("已绑定", page.tvWxName.getText().toString());
        assertEquals("去绑定", page.tvqqName.getText().toString());
        page.llBingWx.performClick();
        Steps.forMillis(100);
        TipDialog<?> ask = Steps.dialog(page, TipDialog.class);
        assertEquals("确定要解绑微信吗？", ask.tvContent.getText().toString());
        assertEquals("解绑成功", Steps.toastAfter(ask.tvEnsure::performClick));
        // After the confirmation, the row label changes back once the unbind reply arrives, and
        // the stub no longer holds the WX binding.
        Steps.until(() -> "去绑定".equals(page.tvWxName.getText().toString()));
        assertFalse(StubServer.start().commerce.isBound("13900001001", "WX"));

        Steps.forMillis(450);
        // QQ authorisation fails in this environment, and the row is enabled again so the user can
        // retry.
        assertEquals("授权失败", Steps.toastAfter(page.llBingQq::performClick));
        assertTrue(page.llBingQq.isEnabled());
    }

    @Test
    public void wechatBindingAsksWechatAndBindsWithTheCodeItHandsBack() {
        Steps.logIn("13900001002", "abc12345");
        SettingActivity page = openFromMine();
        waitFor(page, "退出登录");
        // No WeChat app here: the request is not sent, and the row reports the failed authorisation.
        assertEquals(page.getString(R.string.wechat_not_installed), Steps.toastAfter(page.llBingWx::performClick));
        // The failure toast follows the not-installed toast, and the row is enabled again.
        Steps.until(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()) && page.llBingWx.isEnabled());

        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "wx-code-1";
        // WXEntryActivity reads the COMMERCE_BIND state to treat this answer as a binding and
        // binds with the code; Steps.fromWeChat wraps the response in an intent for that activity.
        answer.state = WXEntryActivity.COMMERCE_BIND;
        Intent fromWeChat = Steps.fromWeChat(page, "WXEntryActivity", answer);
        assertEquals("绑定成功", Steps.toastAfter(() -> Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup()));
        assertTrue(StubServer.start().commerce.isBound("13900001002", "WX"));
    }

    @Test
    public void loggingOutClearsTheUserAndClosesSettings() {
        Steps.logIn("13900001002", "abc12345");
        SettingActivity page = openFromMine();
        waitFor(page, "退出登录");
        page.llLogOut.performClick();
        AlertDialog ask = Steps.dialog(page, AlertDialog.class);
        // The positive button confirms logout; the page then finishes and the token is emptied.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Steps.until(page::isFinishing);
        assertEquals("", UserManager.getInstance().getToken());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws Exception {
        // A 2048-byte file under cache/img: 2048 / 1024 = 2, shown as "2.00KB".
        File cached = new File(new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "img"), "a.bin");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity page = openFromMine();
        assertEquals("2.00KB", page.tvCache.getText().toString());
        page.llCache.performClick();
        // The wait ends when the row is enabled again, after which the file is gone and the size
        // reads "0B".
        Steps.until(() -> page.llCache.isEnabled());
        assertFalse(cached.exists());
        assertEquals("0B", page.tvCache.getText().toString());
    }

    @Test
    public void thePasswordChangesAfterTheMobileIsVerifiedBySms() {
        Steps.logIn("13900001002", "abc12345");
        SettingActivity page = openFromMine();
        waitFor(page, "退出登录");
        page.llChangePwd.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        VerifyMobileActivity verify = Robolectric.buildActivity(VerifyMobileActivity.class, next).setup().get();
        verify.etMobile.setText("13900001002");
        // Asking for a code for the logged-in mobile number shows a toast confirming it was sent.
        assertEquals("验证码已发送", Steps.toastAfter(verify.tvCode::performClick));
        Steps.forMillis(450);
        // Confirming without a code is refused.
        assertEquals("请输入验证码", Steps.toastAfter(verify.tvEnsure::performClick));
        // The code is taken from the stub's record of sent SMS codes, so no real message is
        // needed.
        verify.etCode.setText(StubServer.start().smsCode("13900001002"));
        Steps.forMillis(450);
        verify.tvEnsure.performClick();
        // Verification finishes this screen and starts ModifyPasswordActivity.
        Steps.until(verify::isFinishing);
        Intent form = shadowOf(verify).getNextStartedActivity();
        assertEquals(ModifyPasswordActivity.class.getName(), form.getComponent().getClassName());

        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class, form).setup().get();
        ((EditText) modify.findViewById(R.id.et_password)).setText("new12345");
        assertEquals("密码修改成功", Steps.toastAfter(modify.findViewById(R.id.tv_ensure)::performClick));
        // Logging in with the new password proves the change reached the server.
        Steps.logIn("13900001002", "new12345");
    }

    @Test
    public void aRefusedSessionShowsTheErrorState() {
        Steps.logIn("13900001001", "vip12345");
        // Resetting after login makes the session the app holds stale.
        StubServer.start().reset();
        MainActivity main = Steps.main();
        main.tabBar.getChildAt(3).performClick();
        main.currentFragment.getView().findViewById(R.id.ll_setting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // A one-element array lets the lambda store the activity it builds so it can be read after
        // toastAfter returns, since a lambda cannot assign a local variable.
        SettingActivity[] page = new SettingActivity[1];
        assertEquals("登录已失效，请重新登录", Steps.toastAfter(
                () -> page[0] = Robolectric.buildActivity(SettingActivity.class, next).setup().get()));
        // After the refused load, the state layout shows the retry text.
        Steps.until(() -> page[0].stateLayout.stateView.getText().toString().equals("加载失败，点击重试"));
    }
}
