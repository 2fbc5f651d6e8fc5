/*
 * Checks the VIP tab, the second in the tab bar, and VipActivity, which hosts the same fragment.
 * It covers plan rows, expiry and albums for a member, a purchase that leaves an unpaid order on
 * the stub server, the agreement page, the clickable service number, and WeChat's payment answer
 * reaching WXPayEntryActivity. openVipTab builds MainActivity, keeps it in main for later intent
 * and dialog lookups, and waits until both plan rows are laid out.
 */
package com.gallalio.commerce.uis.fragments.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gallalio.commerce.R;
import com.gallalio.commerce.Steps;
import com.gallalio.commerce.uis.activities.AgreementActivity;
import com.gallalio.commerce.uis.activities.MainActivity;
import com.gallalio.commerce.uis.activities.vip.VipActivity;
import com.gallalio.commerce.uis.dialogs.VipPayDialog;
import com.gallalio.commerce.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.Commerce;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VipFragmentTest {
    /**
     * Set only by openVipTab, so tests that read it must call that first.
     */
    MainActivity main;

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    /**
     * Callers log in before calling this, since the main screen is built here.
     */
    VipFragment openVipTab() {
        main = Steps.main();
        main.tabBar.getChildAt(1).performClick();
        VipFragment vip = (VipFragment) main.currentFragment;
        Steps.until(() -> vip.recyclerVipList.getChildCount() == 2);
        return vip;
    }

    /**
     * Reads the text of the TextView with the given id inside a row.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void vipSeesPlansExpiryAndAlbums() {
        // An expiry far in the future makes this account a member, so the open button reads as
        // renew and the expiry line is filled.
        StubServer.start().commerce.setVipExpire("13900001001", 4102444800000L);
        Steps.logIn("13900001001", "vip12345");
        VipFragment vip = openVipTab();
        // Row 1 is the yearly plan.
        View year = vip.recyclerVipList.getChildAt(1);
        assertEquals("年度", text(year, R.id.tv_type));
        assertEquals("198", text(year, R.id.tv_price));
        assertEquals("原价￥360", text(year, R.id.tv_original));
        assertEquals("额外赠送30天", text(year, R.id.tv_presenter_days));
        assertEquals("续费", text(year, R.id.tv_open_vip));
        assertEquals("Mia", vip.tvName.getText().toString());
        assertEquals("到期日期：2100-01-01", vip.tvDuration.getText().toString());
        // The right-hand list holds three items, and the two album rows are awaited next.
        assertEquals(3, vip.recyclerRight.getAdapter().getItemCount());
        Steps.until(() -> vip.preRecyclerView.getChildCount() == 2);
        assertEquals("绘本精读", text(vip.preRecyclerView.getChildAt(1), R.id.tv_name));
    }

    @Test
    public void vipActivityShowsPlansAndName() {
        Steps.logIn("13900001001", "vip12345");
        VipActivity host = Robolectric.buildActivity(VipActivity.class).setup().get();
        // Here the fragment comes from VipActivity's layout under fragment_vip, not from the tab
        // bar.
        VipFragment vip = (VipFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_vip);
        Steps.until(() -> vip.recyclerVipList.getChildCount() == 2);
        assertEquals("Mia", vip.tvName.getText().toString());
    }

    @Test
    public void buyingAPlanEndsUnpaid() {
        // The second account has no membership, so the tab shows the invitation line.
        Steps.logIn("13900001002", "abc12345");
        VipFragment vip = openVipTab();
        assertEquals("开通会员，畅享更多内容", vip.tvEnjoyMore.getText().toString());
        vip.recyclerVipList.getChildAt(0).findViewById(R.id.tv_open_vip).performClick();
        VipPayDialog pay = Steps.dialog(main, VipPayDialog.class);
        assertEquals("确认付款25元", pay.tvSurePay.getText().toString());
        // The payment step ends in a network error toast, yet the button is enabled again and the
        // order created before it stays on the server.
        assertEquals("网络连接出错", Steps.toastAfter(pay.tvSurePay::performClick));
        assertTrue(vip.payButton.isEnabled());
        // The first order carries the ALI pay type and meal 1, the first plan; it stays unpaid and
        // no expiry is granted.
        Commerce.Order order = StubServer.start().commerce.orders().get(0);
        assertEquals("ALI", order.payType());
        assertEquals(1, order.mealId());
        assertFalse(order.paid());
        assertEquals(0, StubServer.start().commerce.vipExpireOf("13900001002"));
    }

    @Test
    public void agreementOpensItsPageAndTheServiceNumberTheDialer() {
        VipFragment vip = openVipTab();
        vip.getView().findViewById(R.id.tv_agreement).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
        assertEquals("用户协议", agreement.titleView.getText().toString());
        WebView web = agreement.preWebView;
        // The agreement page loads from the stub server's local address.
        assertEquals("http://127.0.0.1:1707/pages/service-protocol.html", shadowOf(web).getLastLoadedUrl());

        Spanned statement = (Spanned) vip.tvServiceDes.getText();
        // Invokes the first clickable span of the service statement directly, as a tap on that
        // part of the text would.
        statement.getSpans(0, statement.length(), ClickableSpan.class)[0].onClick(vip.tvServiceDes);
        // The dial intent is queued on the application rather than on main, so it is read from the
        // application's shadow.
        Intent dial = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void weChatPaysAnswerReachesTheVipPage() {
        openVipTab();
        PayResp answer = new PayResp();
        // -2 is the WeChat SDK's user-cancel code.
        answer.errCode = -2;
        // Steps.fromWeChat wraps the answer in an intent addressed to WXPayEntryActivity, and
        // building that activity with it must raise the cancel toast.
        Intent fromWeChat = Steps.fromWeChat(main, "WXPayEntryActivity", answer);
        assertEquals("支付已取消", Steps.toastAfter(() -> Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup()));
    }
}
