package com.gallalio.commerce.uis.activities.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gallalio.commerce.R;
import com.gallalio.commerce.Steps;
import com.gallalio.commerce.entities.CommentEntity;
import com.gallalio.commerce.uis.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AlbumDetailsActivityTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    static AlbumDetailsActivity open(Intent intent) {
        AlbumDetailsActivity page = Robolectric.buildActivity(AlbumDetailsActivity.class, intent).setup().get();
        Steps.until(() -> page.albumDetails != null && page.recyclerView.getChildCount() >= 3);
        return page;
    }

    static AlbumDetailsActivity open(long albumId) {
        return open(new Intent().putExtra("value_1", albumId));
    }

    static String text(AlbumDetailsActivity page, int row, int id) {
        return ((TextView) page.recyclerView.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void aVipGridTapOpensTheAlbumPlayingItsFirstWorkWithPagedComments() {
        Steps.logIn("13900001001", "vip12345");
        MainActivity main = Steps.main();
        main.tabBar.getChildAt(1).performClick();
        View grid = main.currentFragment.getView().findViewById(R.id.pre_recycler_view);
        Steps.until(() -> ((android.support.v7.widget.RecyclerView) grid).getChildCount() == 2);
        ((android.support.v7.widget.RecyclerView) grid).getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(11, next.getLongExtra("value_1", 0));

        AlbumDetailsActivity page = open(next);
        assertEquals("自然拼读", text(page, 1, R.id.tv_name));
        assertEquals("评论(12)", text(page, 2, R.id.tv_comment_num));
        assertEquals(13, page.dataList.size());
        Steps.until(() -> page.aliPlayerView.isPlaying());
        assertEquals("v1101", page.aliPlayerView.getVideoIdByPlayAuth());
        page.recyclerView.scrollBy(0, 100000);
        Steps.until(() -> page.dataList.size() == 15);
        assertEquals("评论1", ((CommentEntity) page.dataList.get(14)).getDetails());
    }
}
