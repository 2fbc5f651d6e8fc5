/*
 * Exercises MainActivity's start-up and its tab bar. start builds the activity through Steps.main
 * and lets 300 ms pass, so start-up dialogs such as the pop-up ad are up before tests look for
 * them. The tests walk the back-press sequence, the pushed-message and update paths, the ad tap,
 * the single login dialog and the mall tab. Every test begins from a reset StubServer, whose
 * published version, ad page and shop page the assertions read.
 */
package com.gallalio.commerce.uis.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gallalio.commerce.Steps;
import com.gallalio.commerce.entities.MessageEntity;
import com.gallalio.commerce.entities.RegisterIdEntity;
import com.gallalio.commerce.uis.activities.user.MessagesActivity;
import com.gallalio.commerce.uis.dialogs.PopAdDialog;
import com.gallalio.commerce.uis.dialogs.TestDialog;
import com.gallalio.commerce.uis.fragments.main.HomepageFragment;
import com.gallalio.commerce.uis.fragments.main.VipFragment;
import com.leo.afbaselibrary.utils.download.UpdateDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    static MainActivity start() {
        MainActivity main = Steps.main();
        Steps.forMillis(300);
        return main;
    }

    @Test
    public void tabsSwitchAndBackGoesHomeThenExits() {
        MainActivity main = start();
        // There are four tabs. Index 0 is home, 1 is VIP and 2 is the mall, the indexes later
        // steps click.
        assertEquals(4, main.tabBar.getChildCount());
        assertTrue(main.tabBar.findFragment("首页") instanceof HomepageFragment);
        main.tabBar.getChildAt(1).performClick();
        assertTrue(main.currentFragment instanceof VipFragment);
        assertFalse(main.currentFragment.isHidden());

        // A back press from a non-home tab returns to tab 0 and hides the VIP fragment instead of
        // leaving. The next press only shows the exit toast, and the third finishes the activity.
        main.onBackPressed();
        assertEquals(0, main.tabBar.getCurrentSelectedTab());
        assertTrue(main.tabBar.findFragment("VIP").isHidden());
        main.onBackPressed();
        assertEquals("再次点击退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void startOpensAPushedMessageAndOffersAMandatoryUpdateThatBackLeaves() {
        // Version 2, named 1.1 and marked mandatory, is published before MainActivity starts, so
        // the update dialog shows it as V1.1.
        StubServer.start().commerce.publishVersion(2, "1.1", true);
        MessageEntity pushed = new MessageEntity();
        pushed.setMessageId(4);
        // The pushed message travels as the "pushEntity" parcelable extra. MainActivity passes it
        // on to MessagesActivity as "value_1" with the same id 4.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("pushEntity", pushed);
        MainActivity main = Steps.main(launch);
        Intent messages = shadowOf(main).getNextStartedActivity();
        assertEquals(MessagesActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals(4, ((MessageEntity) messages.getParcelableExtra("value_1")).getMessageId());
        UpdateDialog dialog = Steps.dialog(main, UpdateDialog.class);
        assertEquals("V1.1", dialog.tvVersionNew.getText().toString());
        assertEquals("立即更新", dialog.tvEnter.getText().toString());
        // Backing out of the mandatory update dialog finishes MainActivity rather than just
        // closing the dialog.
        dialog.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void adTapOpensItsPageAndClosesTheAd() {
        MainActivity main = start();
        PopAdDialog ad = Steps.dialog(main, PopAdDialog.class);
        // Tapping the ad image starts HtmlActivity on the ad's page and dismisses the ad.
        ad.imgLarge.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1707/pages/ad-7.html", page.getStringExtra("url"));
        assertFalse(ad.isShowing());
    }

    @Test
    public void theLoginDialogFollowsTheAdOnceThoughThePushIdComesLater() {
        MainActivity main = start();
        // The login TestDialog appears only once the ad is gone, so the ad is dismissed first.
        Steps.dialog(main, PopAdDialog.class).dismiss();
        Steps.dialog(main, TestDialog.class);
        // A RegisterIdEntity event arriving after the login dialog is up must not show it again.
        // Exactly one TestDialog is showing 300 ms later.
        EventBus.getDefault().post(new RegisterIdEntity());
        Steps.forMillis(300);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof TestDialog && d.isShowing()).count());
    }

    @Test
    public void mallTabOpensTheWebShopAndKeepsTheTab() {
        MainActivity main = start();
        main.tabBar.getChildAt(2).performClick();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1707/pages/shop-329814390.html", shop.getStringExtra("url"));
        // The mall tab only launches the web shop, and the selected tab stays at 0.
        assertEquals(0, main.tabBar.getCurrentSelectedTab());
    }
}
