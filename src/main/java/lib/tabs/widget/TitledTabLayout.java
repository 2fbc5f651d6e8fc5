/*
 * TabLayout that forces a pixel text size onto its titles by walking the whole view tree and
 * setting that size on every TextView it finds.
 */
package lib.tabs.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A TabLayout whose tab titles take one text size (px), also on tabs added later. */
public class TitledTabLayout extends TabLayout {
    public int textSize;

    public TitledTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextSize(int px) {
        textSize = px;
        applyTextSize(this);
    }

    public void applyTextSize(View view) {
        // A size of 0 or less changes nothing. TextViews are leaves, so the walk stops there, and
        // only children present at the time of the call are changed.
        if (view instanceof TextView && textSize > 0) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) applyTextSize(((ViewGroup) view).getChildAt(i));
        }
    }
}
