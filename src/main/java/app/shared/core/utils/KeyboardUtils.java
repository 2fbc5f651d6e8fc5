/*
 * Static helpers show and hide the soft keyboard through InputMethodManager. An instance listens
 * to global layouts of the activity's decor view and compares the view's height with the bottom of
 * the visible window frame. It notifies the listener only when the shown/hidden state flips.
 * release() detaches it.
 */
package app.shared.core.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard, and, as an instance, tells a listener when the keyboard of an
 * activity appears or goes (the visible part of its window shrinks by more than a quarter).
 */
public class KeyboardUtils implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface Listener {
        void onKeyboardChanged(boolean shown, int keyboardHeight);
    }

    public final View rootView;
    public Listener listener;
    /**
     * The last reported state; the listener is called only when a layout changes it.
     */
    public boolean shown;

    public KeyboardUtils(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        // Registered at construction, so the activity should call release() before it goes away.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void release() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listener = null;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // For example, a root 2000 px tall with the visible frame ending at 1200 gives 800. That
        // exceeds 2000 / 4 = 500, so the keyboard counts as shown with a height of 800.
        int height = rootView.getHeight() - visible.bottom;
        boolean now = height > rootView.getHeight() / 4;
        if (now != shown) {
            shown = now;
            if (listener != null) {
                // A hidden keyboard is always reported with height 0, whatever was measured.
                listener.onKeyboardChanged(now, now ? height : 0);
            }
        }
    }

    public static void hide(Activity activity) {
        // With no focused view there is no window token to hide from, so nothing happens.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            manager(activity).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void show(EditText editText, Activity activity) {
        editText.requestFocus();
        manager(activity).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hide(EditText editText, Activity activity) {
        manager(activity).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    static InputMethodManager manager(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
