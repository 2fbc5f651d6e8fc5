/*
 * One TextView, created on first use, sits over the layout's own children. Every state call goes
 * through show, which switches the children against that text, sets or clears its tap action, and
 * animates whatever ends up visible when an animation provider is set. Loading never gets an
 * action, so only the empty and error texts react to taps.
 */
package com.leo.afbaselibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import lib.base.core.widget.anim.DefaultAnimProvider;

/**
 * Shows its content (the children from the layout) or, in their place, one line of text for the
 * loading, empty and error states. Tapping the empty or error text runs the action set for them.
 */
public class StateLayout extends FrameLayout {
    /** A page whose failures show in its StateLayout. */
    public interface StateHost {
        void showError(String message);
    }

    public TextView stateView;
    /**
     * Shared by empty and error; set it before either is shown, because show reads it at call
     * time.
     */
    public OnClickListener errorAndEmptyAction;
    /** Animates the views a state shows, when set. */
    public DefaultAnimProvider animProvider;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewSwitchAnimProvider(DefaultAnimProvider provider) {
        animProvider = provider;
    }

    public void setErrorAndEmptyAction(OnClickListener action) {
        errorAndEmptyAction = action;
    }

    public void showContent() {
        show(null, null);
    }

    public void showLoading(String message) {
        show(message, null);
    }

    public void showEmpty(String message) {
        show(message, errorAndEmptyAction);
    }

    public void showError(String message) {
        show(message, errorAndEmptyAction);
    }

    /** A null message shows the content; otherwise the content is hidden behind the message. */
    public void show(String message, OnClickListener action) {
        // Created on first use and added last, so it draws above the content and fills the whole
        // layout.
        if (stateView == null) {
            stateView = new TextView(getContext());
            stateView.setGravity(Gravity.CENTER);
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateView) {
                // INVISIBLE rather than GONE keeps the content's size, so the layout does not
                // shrink while a message shows.
                child.setVisibility(message == null ? VISIBLE : INVISIBLE);
            }
        }
        stateView.setVisibility(message == null ? GONE : VISIBLE);
        stateView.setText(message);
        stateView.setOnClickListener(action);
        // Needed because clearing the listener does not undo clickability; without this, the
        // loading text would still take taps.
        stateView.setClickable(action != null);
        // Only visible children animate: the text when a message shows, the content otherwise.
        for (int i = 0; animProvider != null && i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() == VISIBLE) {
                getChildAt(i).startAnimation(animProvider.showAnimation());
            }
        }
    }
}
