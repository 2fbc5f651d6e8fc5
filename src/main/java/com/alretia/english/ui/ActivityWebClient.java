/*
 * Routes link taps in the activity's web view and keeps the toolbar title and loading indicator in
 * step with page loads. Links whose text starts with "http" are loaded again in the same view, and
 * any other scheme goes to the activity's handleCustomUrl. Both paths return true, so the WebView
 * never follows the link itself. onPageStarted shows the progress indicator, and onPageFinished
 * hides it after copying a non-empty page title to the toolbar. Certificate errors cancel the
 * load, and other resource errors are only logged.
 */
package com.alretia.english.ui;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 描述: Web客户端
 */
class ActivityWebClient extends WebViewClient {
    final ActivityWebView webActivity;

    ActivityWebClient(ActivityWebView activity) {
        this.webActivity = activity;
    }

    /**
     * Called on API 21 and later with a request object; the routing is the same as in the String
     * overload below.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // The prefix test also matches https links, so both web schemes stay in this view.
        if (url.startsWith("http")) {
            view.loadUrl(request.getUrl().toString());
            return true;
        } else {
            webActivity.handleCustomUrl(url);
            return true;
        }
    }

    /**
     * Older platforms call this overload instead, so both overloads have to route links the same
     * way.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http")) {
            view.loadUrl(url);
            return true;
        } else {
            webActivity.handleCustomUrl(url);
            return true;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webActivity.showLoadingProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // ActivityChromeClient also sets the title when one arrives. Here a null or empty title is
        // skipped, so the toolbar keeps its last text.
        String title = view.getTitle();
        if (!TextUtils.isEmpty(title)) {
            webActivity.mToolBar.setAppTitle(title);
        }
        webActivity.hideLoadingProgress();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Pages with an invalid certificate are not loaded
        handler.cancel();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // The error is logged and nothing is shown to the user; the base call keeps the default
        // handling.
        com.orhanobut.logger.Logger.e(request.getUrl() + ", error:" + error.getDescription());
    }
}
