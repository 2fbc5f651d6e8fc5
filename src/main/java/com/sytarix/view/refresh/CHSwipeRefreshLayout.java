/*
 * setRefresh only forwards to setRefreshing, so passing true shows the spinner without running the
 * refresh listener, just as setRefreshing does.
 */
package com.sytarix.view.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container of the list screens.
 */
public class CHSwipeRefreshLayout extends SwipeRefreshLayout {

    public CHSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefresh(boolean refreshing) {
        setRefreshing(refreshing);
    }
}
