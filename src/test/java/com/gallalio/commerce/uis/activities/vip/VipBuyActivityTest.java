/*
 * Opens the VIP purchase screen against a freshly reset stub server and checks the listed meals.
 * It also checks how a tap moves the single selection, including after a pull-to-refresh reloads
 * the list. Finally, it checks that paying with no payment method chosen stops at a toast and
 * creates no order.
 */
package com.gallalio.commerce.uis.activities.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.gallalio.commerce.R;
import com.gallalio.commerce.Steps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VipBuyActivityTest {

    @Before
    public void setUp() {
        // Also clears the server's orders, so the empty-order check at the end sees only this
        // test.
        StubServer.start().reset();
    }

    /** The server's meals, the first preselected; a tap moves the choice, after a refresh too; pay only asks for a way to pay. */
    @Test
    public void mealsWithTheFirstPreselectedAndPayAsksForAWay() {
        VipBuyActivity buy = Robolectric.buildActivity(VipBuyActivity.class).setup().get();
        // The two meals load asynchronously, so rows are read only once both are laid out.
        Steps.until(() -> buy.recyclerView.getChildCount() == 2);
        TextView first = buy.recyclerView.getChildAt(0).findViewById(R.id.tv_type);
        assertEquals("月度", first.getText().toString());
        assertEquals("25元", ((TextView) buy.recyclerView.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        assertEquals("￥30", ((TextView) buy.recyclerView.getChildAt(0).findViewById(R.id.tv_original)).getText().toString());
        assertTrue(buy.dataList.get(0).isSelect());

        buy.recyclerView.getChildAt(1).performClick();
        assertFalse(buy.dataList.get(0).isSelect());
        assertTrue(buy.dataList.get(1).isSelect());
        assertEquals(1, buy.selectedPosition);

        // The refresh reloads the list, and the tap after it must still move the selection from
        // the first meal to the second.
        buy.refreshHelper.autoRefresh();
        Steps.until(() -> !buy.isRefreshing());
        buy.recyclerView.getChildAt(1).performClick();
        assertFalse(buy.dataList.get(0).isSelect());
        assertTrue(buy.dataList.get(1).isSelect());

        // No payment method was picked, so the tap only shows a toast and no order reaches the
        // server.
        assertEquals("请先选择支付方式", Steps.toastAfter(buy.findViewById(R.id.tv_pay)::performClick));
        assertTrue(StubServer.start().commerce.orders().isEmpty());
    }
}
