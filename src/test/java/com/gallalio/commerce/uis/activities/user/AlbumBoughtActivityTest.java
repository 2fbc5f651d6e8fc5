/*
 * Tests the list of albums the logged-in user bought, seeded on the stub with addBought before
 * login. The first test reaches the list the way a user does, through the bought-albums row of tab
 * index 3. The second opens the list directly and checks that pull-to-refresh replaces the list
 * instead of appending to it.
 */
package com.gallalio.commerce.uis.activities.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.gallalio.commerce.R;
import com.gallalio.commerce.Steps;
import com.gallalio.commerce.uis.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AlbumBoughtActivityTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    @Test
    public void boughtAlbumsAreListed() {
        StubServer.start().commerce.addBought("13900001001", 12);
        StubServer.start().commerce.addBought("13900001001", 14);
        Steps.logIn("13900001001", "vip12345");
        MainActivity main = Steps.main();
        // Tab index 3 hosts the fragment with the bought-albums row, and that row starts
        // AlbumBoughtActivity.
        main.tabBar.getChildAt(3).performClick();
        main.currentFragment.getView().findViewById(R.id.ll_album_bought).performClick();
        AlbumBoughtActivity bought = Robolectric.buildActivity(AlbumBoughtActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Steps.until(() -> bought.recyclerView.getChildCount() == 2);
        // Row 1 is the second seeded album; the screen title is checked as well.
        TextView name = bought.recyclerView.getChildAt(1).findViewById(R.id.tv_name);
        assertEquals("英语启蒙", name.getText().toString());
        assertEquals("已购买专辑", bought.titleView.getText().toString());
    }

    @Test
    public void pullToRefreshReplacesTheList() {
        StubServer.start().commerce.addBought("13900001001", 12);
        StubServer.start().commerce.addBought("13900001001", 14);
        Steps.logIn("13900001001", "vip12345");
        AlbumBoughtActivity bought = Robolectric.buildActivity(AlbumBoughtActivity.class).setup().get();
        Steps.until(() -> bought.recyclerView.getChildCount() == 2);
        bought.refreshHelper.autoRefresh();
        // Two albums were seeded, so dataList being 2 after the refresh rather than 4 shows the
        // reload replaced the old rows.
        Steps.until(() -> !bought.isRefreshing());
        assertEquals(2, bought.dataList.size());
    }
}
