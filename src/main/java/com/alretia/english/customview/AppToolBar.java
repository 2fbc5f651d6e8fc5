/*
 * A horizontal bar built entirely in code: a back icon followed by a single-line title that takes
 * the remaining width. The back icon calls onBackPressed on the host activity, so closing follows
 * the activity's normal back handling.
 */
package com.alretia.english.customview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.appcompat.R;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytarix.view.NavigationIcon;

/**
 * Title bar of the English screens: a back button that closes the host activity, and a title.
 */
public class AppToolBar extends LinearLayout {
    private final TextView titleView;

    public AppToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        NavigationIcon back = new NavigationIcon(context, null);
        // Uses the appcompat back arrow, via the appcompat R imported above.
        back.setImageResource(R.drawable.abc_ic_ab_back_material);
        back.setOnClickListener(v -> {
            // If the view's context is not an Activity, for example a wrapped context, the back
            // tap does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        addView(back);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setSingleLine();
        // Zero width with weight 1 lets the title fill whatever space the back icon leaves.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setAppTitle(String title) {
        titleView.setText(title);
    }

    public void setAppTitle(int resId) {
        titleView.setText(resId);
    }
}
