/*
 * start puts a URL into the "url" extra and launches this activity. onCreate binds the views,
 * enables JavaScript, installs the web and chrome clients built with this activity, then loads
 * that URL. handleCustomUrl is package-private: it hands a URL to whichever app takes ACTION_VIEW.
 */
package com.alretia.english.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.log.Logger;

import com.sytarix.base.BaseActivity;
import com.alretia.english.customview.AppToolBar;
import com.gallalio.commerce.R;

/**
 * Shows a web page inside the app. Web links stay here; other schemes go to the system.
 */
public class ActivityWebView extends BaseActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.toolbar)
    AppToolBar mToolBar;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ActivityWebView.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // The bind must come after setContentView, so that mWebView and mToolBar are found in the
        // inflated layout. Before it they are null.
        ButterKnife.bind(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The clients are installed before loadUrl, so the first page load already goes through
        // them.
        mWebView.setWebViewClient(new ActivityWebClient(this));
        mWebView.setWebChromeClient(new ActivityChromeClient(this));
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    void handleCustomUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logger.error("No app for " + url);
        }
    }
}
