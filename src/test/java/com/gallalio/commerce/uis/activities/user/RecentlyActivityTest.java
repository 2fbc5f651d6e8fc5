/*
 * Tests the recently played list: two albums followed by a tip string, deletion by long press with
 * TipDialog confirmation, and the play button opening the album. After a deletion the list is
 * fetched again, so the checks read the reloaded order.
 */
package com.gallalio.commerce.uis.activities.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.gallalio.commerce.R;
import com.gallalio.commerce.Steps;
import com.gallalio.commerce.entities.AlbumEntity;
import com.gallalio.commerce.uis.activities.album.AlbumDetailsActivity;
import com.gallalio.commerce.uis.activities.MainActivity;
import com.gallalio.commerce.uis.dialogs.TipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecentlyActivityTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    /**
     * Only album rows have tv_name, so row must be an album position that is already laid out.
     */
    private static String name(RecentlyActivity recently, int row) {
        return ((TextView) recently.recyclerView.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void aConfirmedLongPressDeletesTheRecordAndTheListReloads() {
        Steps.logIn("13900001001", "vip12345");
        MainActivity main = Steps.main();
        main.tabBar.getChildAt(3).performClick();
        main.currentFragment.getView().findViewById(R.id.ll_play_recently).performClick();
        RecentlyActivity recently = Robolectric.buildActivity(RecentlyActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Three rows: two albums, with the tip string at index 2.
        Steps.until(() -> recently.recyclerView.getChildCount() == 3);
        assertEquals("儿歌律动", name(recently, 0));
        assertEquals("长按可删除播放记录", recently.dataList.get(2));

        recently.recyclerView.getChildAt(0).performLongClick();
        TipDialog<?> tip = Steps.dialog(recently, TipDialog.class);
        assertEquals("确定要删除本条播放记录吗？", tip.tvContent.getText().toString());
        tip.tvEnsure.performClick();
        // Deleting the first record leaves one album and the tip, 2 entries, and the album that
        // was second moves up to row 0.
        Steps.until(() -> recently.dataList.size() == 2);
        Steps.until(() -> recently.recyclerView.getChildCount() == 2 && name(recently, 0).equals("自然拼读"));
    }

    @Test
    public void thePlayButtonOpensTheAlbum() {
        Steps.logIn("13900001001", "vip12345");
        RecentlyActivity recently = Robolectric.buildActivity(RecentlyActivity.class).setup().get();
        Steps.until(() -> recently.recyclerView.getChildCount() == 3);
        recently.recyclerView.getChildAt(0).findViewById(R.id.tv_play).performClick();
        Intent next = shadowOf(recently).getNextStartedActivity();
        assertEquals(AlbumDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The play button passes the row's album id in "value_1" as a long.
        assertEquals(((AlbumEntity) recently.dataList.get(0)).getAlbumId(), next.getLongExtra("value_1", 0));
    }
}
