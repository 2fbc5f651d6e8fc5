/*
 * Sees every touch before the views do. It remembers where a press started and finishes the
 * activity when the release lands far enough to the right.
 */
package com.leo.afbaselibrary.uis.activities;

import android.view.MotionEvent;

/**
 * A screen that closes when swiped right from its left edge: the swipe must start within 24 dp of
 * the edge and cover a third of the width.
 */
public abstract class BaseSwipeBackActivity extends BaseActivity {
    public float swipeStartX = -1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 24 dp in pixels, e.g. 72 at density 3.
        float edge = 24 * getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // -1 marks a press away from the edge, which no release can finish.
                swipeStartX = ev.getX() <= edge ? ev.getX() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // E.g. with a width of 1080 a third is 360, so a press at 50 must lift past 410.
                if (swipeStartX >= 0 && ev.getX() - swipeStartX > getWindow().getDecorView().getWidth() / 3f) {
                    swipeStartX = -1;
                    finish();
                    // Returning true consumes the release, so the views below never receive it.
                    return true;
                }
                swipeStartX = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
