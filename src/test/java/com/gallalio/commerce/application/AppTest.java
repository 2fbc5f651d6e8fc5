/*
 * Opens the main screen against a reset StubServer. It checks that App.getContext() is the running
 * Application, that a PopAdDialog appears, and that the shown ad then gets a row in the LitePal
 * database.
 */
package com.gallalio.commerce.application;

import static org.junit.Assert.assertSame;

import com.gallalio.commerce.Steps;
import com.gallalio.commerce.entities.AdPlayedEntity;
import com.gallalio.commerce.uis.activities.MainActivity;
import com.gallalio.commerce.uis.dialogs.PopAdDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    @Test
    public void appReachesTheServerAndKeepsShownAdsInItsDatabase() {
        MainActivity main = Steps.main();
        assertSame(main.getApplication(), App.getContext());
        // Waits up to 10 s for a showing PopAdDialog owned by main.
        Steps.dialog(main, PopAdDialog.class);
        // the ad is recorded once its picture has loaded
        Steps.until(() -> LitePal.where("adId = ? and ownerId = ?", "7", "0").find(AdPlayedEntity.class).size() == 1);
    }
}
