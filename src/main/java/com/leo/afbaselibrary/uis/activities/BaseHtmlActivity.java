/*
 * Shows a web page in pre_web_view and links it to the pull-to-refresh base. initView builds the
 * web client and then loads the url extra. A pull calls onRefresh, which reloads the page, and
 * every finished page ends the refresh through stopRefreshing. The interceptor is created once, in
 * initView, and the client uses that one instance for every link.
 */
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.leo.afbaselibrary.R;

/**
 * A web page screen: loads the extra "url" into pre_web_view with JavaScript on. Pulling down
 * reloads, Back goes back in the page history first, and links the UrlInterceptor handles do not
 * load.
 */
public abstract class BaseHtmlActivity extends BaseRefreshActivity {

    public WebView webView;

    public interface UrlInterceptor {
        boolean shouldIntercept(WebView view, String url);
    }

    public UrlInterceptor createUrlInterceptor() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The base setup runs first, before the web view is looked up.
        super.initView(savedInstanceState);
        webView = (WebView) findView(R.id.pre_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        final UrlInterceptor interceptor = createUrlInterceptor();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself; with no interceptor,
                // every link loads in place.
                return interceptor != null && interceptor.shouldIntercept(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                stopRefreshing();
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onRefresh() {
        webView.reload();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
