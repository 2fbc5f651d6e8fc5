package com.gallalio.commerce.uis.activities.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.gallalio.commerce.Steps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
}
