/*
 * Tests LoginActivity. A good login fills UserManager with the user, its id and a non-empty token.
 * A wrong password shows the server's message and keeps the screen open. Resetting the stub after
 * a login invalidates the session, so the next authenticated load, here the main screen, reports
 * an expired login.
 */
package com.gallalio.commerce.uis.activities.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.gallalio.commerce.R;
import com.gallalio.commerce.Steps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.shared.core.net.UserManager;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    @Test
    public void loginStoresTheUserAndItsSessionAndReturns() {
        Steps.logIn("13900001002", "abc12345");
        assertEquals("Leo", UserManager.getInstance().getUser().getNick());
        assertEquals(102, UserManager.getInstance().getUserId());
        assertFalse(UserManager.getInstance().getToken().isEmpty());
    }

    @Test
    public void refusedPasswordsAndExpiredSessionsShowTheServerMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13900001001");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong-pass");
        assertEquals("密码错误", Steps.toastAfter(login.findViewById(R.id.tv_login)::performClick));
        assertFalse(login.isFinishing());
        // A refused login stores no token, so the token is still empty.
        assertTrue(UserManager.getInstance().getToken().isEmpty());

        Steps.logIn("13900001001", "vip12345");
        // The reset drops the session the app still holds, which turns the main screen's load into
        // an expired-login toast.
        StubServer.start().reset();
        assertEquals("登录已失效，请重新登录", Steps.toastAfter(Steps::main));
    }
}
