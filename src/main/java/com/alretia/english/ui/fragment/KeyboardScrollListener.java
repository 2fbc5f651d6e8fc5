/*
 * On one global layout pass, judges whether the soft keyboard is open by comparing the root view
 * height with the bottom of the visible window frame. When it is open, scrollView is scrolled so
 * anchorView sits above it, and when it closes the view scrolls back to the top. keyboardShown and
 * a cached layoutOffset live on UserLoginFragment and persist between registrations.
 */
package com.alretia.english.ui.fragment;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UserLoginFragment loginFragment;
    final View scrollView;
    final View anchorView;
    KeyboardScrollListener(UserLoginFragment fragment,View scrollView,View anchorView){
        loginFragment=fragment;
        this.scrollView=scrollView;
        this.anchorView=anchorView;
    }
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        scrollView.getWindowVisibleDisplayFrame(r);
        int screenHeight = scrollView.getRootView().getHeight();
        int heightDifference = screenHeight - r.bottom;
        // A gap over 180 px counts as an open keyboard; e.g. root height 1920 and r.bottom 1100
        // give 820.
        if(heightDifference>180) {
            if(!loginFragment.keyboardShown) {
                int[] location = new int[2];
                anchorView.getLocationInWindow(location);
                if (loginFragment.layoutOffset == 0) {
                    // Computed only while it is still 0: anchor bottom minus visible bottom plus a
                    // 100 px margin; e.g. top 1000, height 120 and bottom 1100 give 120.
                    loginFragment.layoutOffset = location[1] + anchorView.getHeight() - r.bottom + 100;
                }
                scrollView.scrollTo(0, loginFragment.layoutOffset);
                loginFragment.keyboardShown=true;
            }
        }else{
            if(loginFragment.keyboardShown) {
                scrollView.scrollTo(0, 0);
                loginFragment.keyboardShown=false;
            }
        }
        // The listener removes itself, so it reacts only to the first layout after it is added.
        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
