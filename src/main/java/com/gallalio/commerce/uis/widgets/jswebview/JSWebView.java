/*
 * Lets a bridge WebView hold a SwipeRefreshLayout, supplied through setSwipeRefreshLayout,
 * alongside its normal scrolling. Scroll changes still reach the base view first; the override
 * then returns early when no layout has been attached.
 */
package com.gallalio.commerce.uis.widgets.jswebview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class JSWebView extends BridgeWebView {

    /**
     * Null until setSwipeRefreshLayout is called, so onScrollChanged checks it for null on every
     * scroll.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    public JSWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public JSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JSWebView(Context context) {
        super(context);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (swipeRefreshLayout == null) {
            return;
        }
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
