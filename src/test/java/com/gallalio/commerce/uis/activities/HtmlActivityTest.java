/*
 * Covers HtmlActivity as MainActivity's mall tab opens it. openShop clicks that tab, takes the
 * intent MainActivity started and builds the activity from it, so the URL under test comes from
 * MainActivity's own extras. The tests then check how the WebViewClient routes non-http schemes.
 * They also call the MainJSInterface registered as "XLEnglishApp", making its user, share and
 * vipBuy calls as page script would. setUp resets StubServer before every test, so the login,
 * order and page data each test reads begin from that reset state.
 */
package com.gallalio.commerce.uis.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.gallalio.commerce.R;
import com.gallalio.commerce.Steps;
import com.gallalio.commerce.uis.widgets.jswebview.MainJSInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.shared.core.net.UserManager;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HtmlActivityTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    /** The shop page, opened the way the mall tab opens it. */
    static HtmlActivity openShop() {
        MainActivity main = Steps.main();
        // Tab index 2 is the mall. Clicking it starts HtmlActivity instead of switching fragments,
        // which is why the next started intent is read.
        main.tabBar.getChildAt(2).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(HtmlActivity.class, next).setup().get();
    }

    @Test
    public void pageLoadsItsAddressAndHandsOtherSchemesToTheSystem() {
        HtmlActivity html = openShop();
        ShadowWebView web = shadowOf(html.webView);
        assertEquals("http://127.0.0.1:1707/pages/shop-329814390.html", web.getLastLoadedUrl());
        // The shop page opens with pull-to-refresh turned off.
        assertFalse(html.refreshLayout.isEnabled());

        // A true result means the client took the URL itself. The non-http scheme is handed to
        // another activity whose data is exactly that URL, while the http address returns false
        // and stays in the web view.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(html.webView, "taobao://shop?id=1"));
        assertEquals("taobao://shop?id=1", shadowOf(html).getNextStartedActivity().getDataString());
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(html.webView, "http://127.0.0.1:1707/pages/a.html"));
    }

    @Test
    public void bridgeGivesThePageTheUser() {
        Steps.logIn("13900001001", "vip12345");
        HtmlActivity html = openShop();
        MainJSInterface bridge = (MainJSInterface) shadowOf(html.webView).getJavascriptInterface("XLEnglishApp");
        assertEquals(UserManager.getInstance().getToken(), bridge.getUserToken());
        assertTrue(bridge.getUserInfo().contains("\"nick\":\"Mia\""));
    }

    @Test
    public void bridgeCallsFromTheBridgeThreadRunOnTheUiThread() throws Exception {
        Steps.logIn("13900001002", "abc12345");
        HtmlActivity html = openShop();
        MainJSInterface bridge = (MainJSInterface) shadowOf(html.webView).getJavascriptInterface("XLEnglishApp");
        // share runs on a plain thread, as calls from page script arrive off the UI thread. join
        // makes sure the call has returned before the dialog is looked for, so the dialog proves
        // the work reached the UI thread.
        Thread javaBridge = new Thread(() -> bridge.share("title", null, "text", "http://127.0.0.1:1707/pages/a.html", null));
        javaBridge.start();
        javaBridge.join();
        RecyclerView targets = Steps.dialog(html, Dialog.class).findViewById(R.id.recycler_share_item);
        // The share dialog's list offers five targets.
        assertEquals(5, targets.getAdapter().getItemCount());

        // vipBuy is again started off the main thread, and the toast carries the connection-error
        // text. The order StubServer records still has meal id 2, the third argument passed.
        assertEquals("网络连接出错", Steps.toastAfter(() -> new Thread(() -> bridge.vipBuy("年度会员", 19800, 2, "VIP", "")).start()));
        assertEquals(2, StubServer.start().commerce.orders().get(0).mealId());
    }
}
