/*
 * Checks the STS token flow. StsUpdateService, once started, fetches a token from StubServer that
 * StsTokenManager then holds. StsUpdateJobService.onStartJob fetches another token and returns
 * false, so the job counts as finished at once.
 */
package com.gallalio.commerce.nets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.gallalio.commerce.Steps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import app.oss.sts.token.StsTokenManager;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StsUpdateServiceTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    /**
     * The held security token, or null while the manager has no token yet.
     */
    static String held() {
        return StsTokenManager.getInstance().token == null ? null : StsTokenManager.getInstance().token.securityToken;
    }

    /** The service keeps the token the server issued at its start; the job fetches a new one and ends at once. */
    @Test
    public void theServiceAndTheJobKeepAFreshToken() {
        StubServer server = StubServer.start();
        ServiceController<StsUpdateService> service = Robolectric.buildService(StsUpdateService.class).create().startCommand(0, 1);
        // Waits until the server has issued a token and the manager holds that same one.
        Steps.until(() -> server.commerce.lastStsToken() != null && server.commerce.lastStsToken().equals(held()));
        service.destroy();
        String first = held();

        // onStartJob returns false, yet its fetch still completes afterwards, so the test waits
        // for a server token different from the first that the manager also holds.
        assertFalse(Robolectric.buildService(StsUpdateJobService.class).create().get().onStartJob(null));
        Steps.until(() -> !first.equals(server.commerce.lastStsToken()) && server.commerce.lastStsToken().equals(held()));
        assertNotEquals(first, held());
        assertEquals(server.commerce.lastStsToken(), held());
    }
}
