/*
 * Checks that TransitionActivity gets through setup with nothing to show. A zero-count adapter
 * leaves both the ViewPager and the dot row llIndicator without children, and the activity is not
 * finishing.
 */
package com.gallalio.commerce.uis.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransitionActivityTest {

    /** The intro is started by an intent naming it; its page list is empty, so no page or dot shows. */
    @Test
    public void opensWithItsEmptyPager() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransitionActivity.class);
        TransitionActivity intro = Robolectric.buildActivity(TransitionActivity.class, intent).setup().get();
        assertEquals(0, intro.vpTransition.getAdapter().getCount());
        // Counting the pager's child views as well as the adapter's count shows that no page view
        // was built from the empty list.
        assertEquals(0, intro.vpTransition.getChildCount());
        assertEquals(0, intro.llIndicator.getChildCount());
        assertFalse(intro.isFinishing());
    }
}
