/*
 * Points an ActivityWebView's mWebView and mToolBar fields at the views with ids webView and
 * toolbar in the given source view, and unbind clears them again. A missing view fails at binding
 * time through findRequiredViewAsType. unbind works once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.alretia.english.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.english.customview.AppToolBar;
import com.gallalio.commerce.R;

public class ActivityWebView_ViewBinding implements Unbinder {
    private ActivityWebView target;

    public ActivityWebView_ViewBinding(ActivityWebView target, View source) {
        this.target = target;
        target.mWebView = (WebView) Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mToolBar = (AppToolBar) Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", AppToolBar.class);
    }

    public void unbind() {
        ActivityWebView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mWebView = null;
        target.mToolBar = null;
    }
}
