/*
 * Exercises redeeming a VIP exchange code as the second stub account. A code the server does not
 * hold is refused, the screen stays open and no expiry is set. A code registered on the server
 * extends membership and shows a dialog whose details link opens VipActivity and finishes the
 * exchange screen. Both tests reach the screen through the VIP tab.
 */
package com.gallalio.commerce.uis.activities.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gallalio.commerce.Steps;
import com.gallalio.commerce.uis.activities.MainActivity;
import com.gallalio.commerce.uis.dialogs.ExchangeVipDialog;
import com.gallalio.commerce.uis.fragments.main.VipFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VipExchangeActivityTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    /**
     * Logs in, switches to the second tab and taps its right-hand title action; the intent
     * recorded by that tap is used to build the exchange activity.
     */
    static VipExchangeActivity openExchange() {
        Steps.logIn("13900001002", "abc12345");
        MainActivity main = Steps.main();
        main.tabBar.getChildAt(1).performClick();
        ((VipFragment) main.currentFragment).preTvRight.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(VipExchangeActivity.class, next).setup().get();
    }

    @Test
    public void aCodeTheServerDoesNotHoldIsRefused() {
        VipExchangeActivity exchange = openExchange();
        exchange.etCdkey.setText("FREE-VIP-2026");
        assertEquals("兑换码无效或已使用", Steps.toastAfter(exchange.tvVipExchange::performClick));
        assertFalse(exchange.isFinishing());
        // An expiry of 0 means no membership was granted to this account.
        assertEquals(0, StubServer.start().commerce.vipExpireOf("13900001002"));
    }

    @Test
    public void aRedeemedCodeShowsTheDialogWhoseDetailsOpenTheVipPage() {
        // Registers a 30-day code before the screen opens; without it the server would refuse the
        // code as in the first test.
        StubServer.start().commerce.addExchangeCode("GIFT-30", 30);
        VipExchangeActivity exchange = openExchange();
        exchange.etCdkey.setText("GIFT-30");
        assertEquals("兑换成功，会员已延长30天", Steps.toastAfter(exchange.tvVipExchange::performClick));
        // Only requires the new expiry to lie in the future, not an exact 30-day value.
        assertTrue(StubServer.start().commerce.vipExpireOf("13900001002") > System.currentTimeMillis());
        Steps.dialog(exchange, ExchangeVipDialog.class).tvLookDetails.performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(exchange).getNextStartedActivity().getComponent().getClassName());
        // Opening the details also closes the exchange screen.
        assertTrue(exchange.isFinishing());
    }
}
