package com.alretia.english.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 描述: 页面Chrome客户端
 */
class ActivityChromeClient extends WebChromeClient {
    final ActivityWebView webActivity;

    ActivityChromeClient(ActivityWebView activity) {
        this.webActivity = activity;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        // A null title is skipped, but an empty one is still applied here, unlike in
        // onPageFinished.
        if (title != null) {
            webActivity.mToolBar.setAppTitle(title);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        webActivity.showToast("Web Message:" + message);
        // Returning true marks the alert as handled, so no dialog appears and only the toast is
        // shown; confirming it lets the page's script go on.
        result.confirm();
        return true;
    }
}
