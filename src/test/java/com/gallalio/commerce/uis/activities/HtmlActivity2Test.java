/*
 * Drives HtmlActivity2 through its JS bridge. The test takes the BridgeWebView registered as
 * "JsBridgeNative" from the shadow web view and feeds it bridge messages the way page script
 * would. It reads each reply back as the last JavaScript the view evaluated. The first test needs
 * a reset StubServer and a logged-in user, because vipBuy raises an AuthDialog and records an
 * order on the server. The second test only checks that the "url" extra decides what loads.
 */
package com.gallalio.commerce.uis.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.gallalio.commerce.Steps;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import modules.app.core.dialogs.AuthDialog;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HtmlActivity2Test {

    @Test
    public void pageBuysThroughTheDialogUnpaidAndSubmits() {
        StubServer.start().reset();
        Steps.logIn("13900001002", "abc12345");
        Intent intent = new Intent().setClassName("com.gallalio.commerce", HtmlActivity2.class.getName())
                .putExtra("title", "演示");
        HtmlActivity2 html = Robolectric.buildActivity(HtmlActivity2.class, intent).setup().get();
        ShadowWebView web = shadowOf(html.webView);
        // Without a "url" extra the activity loads the bundled demo asset. The bridge interface is
        // fetched only once that load has been seen.
        Steps.until(() -> "file:///android_asset/demo.html".equals(web.getLastLoadedUrl()));
        BridgeWebView page = (BridgeWebView) web.getJavascriptInterface("JsBridgeNative");

        // The data field is itself an escaped JSON string carrying id 12. The message is sent from
        // a new thread so this thread stays free to confirm the AuthDialog that vipBuy raises.
        new Thread(() -> page.fromPage("{\"handlerName\":\"vipBuy\",\"data\":\"{\\\"id\\\":\\\"12\\\",\\\"name\\\":\\\"示例专辑\\\"}\",\"callbackId\":\"cb_1\"}")).start();
        Steps.dialog(html, AuthDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Steps.until(() -> web.getLastEvaluatedJavascript() != null);
        // The page's callback gets the connection-error text, yet StubServer holds an order for
        // album 12. So the order reaches the server even though the page is told the request
        // failed.
        assertEquals("WebViewJavascriptBridge._receive(\"cb_1\",\"网络连接出错\");", web.getLastEvaluatedJavascript());
        assertEquals("12", StubServer.start().commerce.orders().get(0).albumId());

        page.fromPage("{\"handlerName\":\"submitFromWeb\",\"data\":\"hi\",\"callbackId\":\"cb_2\"}");
        // At this point the last evaluated script is still the cb_1 reply. The wait therefore
        // matches on cb_2 rather than on null.
        Steps.until(() -> web.getLastEvaluatedJavascript().contains("cb_2"));
        assertEquals("WebViewJavascriptBridge._receive(\"cb_2\",\"submitFromWeb exe, response data from Java\");",
                web.getLastEvaluatedJavascript());
    }

    @Test
    public void theRequestedPageLoads() {
        Intent intent = new Intent().setClassName("com.gallalio.commerce", HtmlActivity2.class.getName())
                .putExtra("title", "演示").putExtra("url", "http://127.0.0.1:1707/page.html");
        ShadowWebView web = shadowOf(Robolectric.buildActivity(HtmlActivity2.class, intent).setup().get().webView);
        Steps.until(() -> web.getLastLoadedUrl() != null);
        assertEquals("http://127.0.0.1:1707/page.html", web.getLastLoadedUrl());
    }
}
