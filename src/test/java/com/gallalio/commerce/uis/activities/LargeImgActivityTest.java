/*
 * Opens LargeImgActivity with no extras and checks its title text and its MATRIX scale type. It
 * then lets three seconds pass to show the activity stays open, and that both image views still
 * have no drawable when no image can be loaded.
 */
package com.gallalio.commerce.uis.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ImageView;

import com.gallalio.commerce.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LargeImgActivityTest {

    @Test
    public void opensAndLeavesTheUnreachableImagesEmpty() {
        Intent intent = new Intent().setClassName("com.gallalio.commerce", LargeImgActivity.class.getName());
        LargeImgActivity large = Robolectric.buildActivity(LargeImgActivity.class, intent).setup().get();
        assertEquals("大图显示", large.titleView.getText().toString());
        assertEquals(ImageView.ScaleType.MATRIX, large.imgLarge.getScaleType());
        // Three seconds give any image load time to end before the views are checked.
        Steps.forMillis(3000);
        assertFalse(large.isFinishing());
        assertNull(large.imgLarge.getDrawable());
        assertNull(large.imgView.getDrawable());
    }
}
