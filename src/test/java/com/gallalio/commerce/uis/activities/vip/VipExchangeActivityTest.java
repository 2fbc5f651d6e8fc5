package com.gallalio.commerce.uis.activities.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gallalio.commerce.Steps;
import com.gallalio.commerce.uis.activities.MainActivity;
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

    @Test
    public void aCodeTheServerDoesNotHoldIsRefused() {
        Steps.logIn("13900001002", "abc12345");
        MainActivity main = Steps.main();
        main.tabBar.getChildAt(1).performClick();
        ((VipFragment) main.currentFragment).preTvRight.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        VipExchangeActivity exchange = Robolectric.buildActivity(VipExchangeActivity.class, next).setup().get();
        exchange.etCdkey.setText("FREE-VIP-2026");
        assertEquals("兑换码无效或已使用", Steps.toastAfter(exchange.tvVipExchange::performClick));
        assertFalse(exchange.isFinishing());
        assertEquals(0, StubServer.start().commerce.vipExpireOf("13900001002"));
    }
}
