/*
 * Tests the collected-albums list: paging as the user scrolls, a tip string kept at the end, and
 * removing an album by long press plus TipDialog confirmation. dataList mixes AlbumEntity items
 * with that trailing string, so entries are cast only at album positions.
 */
package com.gallalio.commerce.uis.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.gallalio.commerce.R;
import com.gallalio.commerce.Steps;
import com.gallalio.commerce.entities.AlbumEntity;
import com.gallalio.commerce.uis.activities.MainActivity;
import com.gallalio.commerce.uis.dialogs.TipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    @Test
    public void theNextPageGoesBeforeTheTipAndAConfirmedLongPressUncollects() {
        Steps.logIn("13900001001", "vip12345");
        MainActivity main = Steps.main();
        main.tabBar.getChildAt(3).performClick();
        main.currentFragment.getView().findViewById(R.id.ll_collect).performClick();
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Eleven entries load first; the test also waits for laid-out rows so the scroll below has
        // something to move.
        Steps.until(() -> collect.dataList.size() == 11 && collect.recyclerView.getChildCount() > 0);
        collect.recyclerView.scrollBy(0, 100000);
        // Scrolling far past the end loads the next page. The list grows from 11 to 13, with album
        // 22 at index 11 and the tip string still last at index 12.
        Steps.until(() -> collect.dataList.size() == 13);
        assertEquals(22, ((AlbumEntity) collect.dataList.get(11)).getAlbumId());
        assertEquals("长按可取消收藏", collect.dataList.get(12));

        // The list is scrolled back to the top so that child 0 is the first album when the long
        // press is made.
        collect.recyclerView.scrollToPosition(0);
        Steps.forMillis(100);
        collect.recyclerView.getChildAt(0).performLongClick();
        TipDialog<?> tip = Steps.dialog(collect, TipDialog.class);
        assertEquals("确定要取消收藏吗？", tip.tvContent.getText().toString());
        tip.tvEnsure.performClick();
        // Confirming removes album 11 on the server and shrinks the list to 12 entries, leaving
        // album 12 first.
        Steps.until(() -> collect.dataList.size() == 12);
        assertEquals(12, ((AlbumEntity) collect.dataList.get(0)).getAlbumId());
        assertFalse(StubServer.start().commerce.collectedOf("13900001001").contains(11L));
    }
}
