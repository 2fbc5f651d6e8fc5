/*
 * Drives the in-app web screen through the clients it installs on its WebView, and uses
 * Robolectric's shadow to watch page loads and started intents. The activity loads its url extra
 * when it starts. After that the test calls the WebViewClient and WebChromeClient methods by hand,
 * the way a page would trigger them. It checks that web links load in place, that other schemes
 * leave as an outside intent, that page titles reach the toolbar and that script alerts become
 * toasts.
 */
package com.alretia.english.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.alretia.english.customview.AppToolBar;
import com.gallalio.commerce.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class ActivityWebViewTest {

    @Test
    public void webLinksStayInsideOtherSchemesGoOut() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWebView.class)
                .putExtra("url", "http://127.0.0.1:1707/pages/a.html");
        ActivityWebView activity = Robolectric.buildActivity(ActivityWebView.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://127.0.0.1:1707/pages/a.html", shadow.getLastLoadedUrl());

        // ShadowWebView records every loadUrl call, so the last loaded url shows whether the
        // client kept the link inside the view.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:1707/pages/b.html");
        assertEquals("http://127.0.0.1:1707/pages/b.html", shadow.getLastLoadedUrl());
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "taobao://shop");
        // A link with a non-web scheme is handed to the system as an intent whose data is the url
        // itself.
        assertEquals("taobao://shop", shadowOf(activity).getNextStartedActivity().getDataString());

        shadow.getWebChromeClient().onReceivedTitle(web, "Page B");
        AppToolBar bar = activity.findViewById(R.id.toolbar);
        // The title is read from the toolbar's second child, so this check depends on the child
        // order inside AppToolBar.
        assertEquals("Page B", ((TextView) bar.getChildAt(1)).getText().toString());
        boolean[] answered = {false};
        // JsResult calls its receiver when confirm or cancel is called; the flag records that the
        // alert was answered at all.
        JsResult alert = new JsResult(result -> answered[0] = true);
        shadow.getWebChromeClient().onJsAlert(web, "", "hi", alert);
        Ui.until(() -> "Web Message:hi".equals(ShadowToast.getTextOfLatestToast()));
        // A true getResult means confirm was called, not cancel.
        assertTrue(answered[0] && alert.getResult()); // the page's script goes on
    }
}
