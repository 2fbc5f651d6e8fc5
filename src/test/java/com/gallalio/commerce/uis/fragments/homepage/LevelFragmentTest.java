/*
 * Checks the level page, the second child of the homepage fragment, against the stub server's
 * three levels. A signed-in user sees a linear album list for the first level, a grid for the
 * second, and no test banner. A signed-out user sees a banner that either opens
 * TestClassifyActivity or closes. Tapping a level row opens LevelAlbumsActivity for that level.
 */
package com.gallalio.commerce.uis.fragments.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gallalio.commerce.R;
import com.gallalio.commerce.Steps;
import com.gallalio.commerce.uis.activities.MainActivity;
import com.gallalio.commerce.uis.activities.homepage.LevelAlbumsActivity;
import com.gallalio.commerce.uis.activities.user.TestClassifyActivity;
import com.gallalio.commerce.uis.adapters.GridAlbumsAdapter;
import com.gallalio.commerce.uis.adapters.LinearAlbumsAdapter;
import com.gallalio.commerce.uis.fragments.main.HomepageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LevelFragmentTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    /**
     * Waits first for the homepage to hold two child fragments, since the level page is index 1
     * and does not exist earlier. It then waits for three levels with at least two rows laid out;
     * callers read only rows 0 and 1.
     */
    private static LevelFragment levelPage(MainActivity main) {
        HomepageFragment home = (HomepageFragment) main.tabBar.findFragment("首页");
        Steps.until(() -> home.getChildFragmentManager().getFragments().size() == 2);
        LevelFragment level = (LevelFragment) home.getChildFragmentManager().getFragments().get(1);
        Steps.until(() -> level.dataList.size() == 3 && level.recyclerView.getChildCount() >= 2);
        return level;
    }

    /**
     * Each level row holds its own nested RecyclerView of albums under rv_albums.
     */
    private static RecyclerView albumsOf(LevelFragment level, int row) {
        return (RecyclerView) level.recyclerView.getChildAt(row).findViewById(R.id.rv_albums);
    }

    @Test
    public void ownLevelShowsItsAlbumsInAGridAndNoTestBanner() {
        Steps.logIn("13900001001", "vip12345");
        LevelFragment level = levelPage(Steps.main());
        // A logged-in user does not get the test banner.
        assertEquals(View.GONE, level.llTest.getVisibility());
        assertEquals("L1", ((TextView) level.recyclerView.getChildAt(0).findViewById(R.id.tv_level)).getText().toString());
        assertTrue(albumsOf(level, 0).getAdapter() instanceof LinearAlbumsAdapter);
        assertTrue(albumsOf(level, 1).getAdapter() instanceof GridAlbumsAdapter);
        // The grid for the second level holds a single album.
        assertEquals(1, albumsOf(level, 1).getAdapter().getItemCount());
    }

    @Test
    public void signedOutTheBannerOpensTheTestOrCloses() {
        MainActivity main = Steps.main();
        LevelFragment level = levelPage(main);
        assertEquals(View.VISIBLE, level.llTest.getVisibility());
        level.llTest.performClick();
        Intent next;
        // Other activities may already be queued on main, so started intents are drained until the
        // one for TestClassifyActivity appears. If the queue runs out, next ends as null and the
        // assertion below fails.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !TestClassifyActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(TestClassifyActivity.class.getName(), next.getComponent().getClassName());
        // Spaces the close tap 450 ms from the banner tap.
        Steps.forMillis(450);
        level.getView().findViewById(R.id.tv_level_close).performClick();
        assertEquals(View.GONE, level.llTest.getVisibility());
    }

    @Test
    public void aLevelRowOpensAllAlbumsOfThatLevel() {
        MainActivity main = Steps.main();
        LevelFragment level = levelPage(main);
        Steps.forMillis(450);
        // Row 1 is the second level, so the opened screen is titled with that level's name;
        // intents queued earlier are skipped the same way as in the banner test.
        level.recyclerView.getChildAt(1).performClick();
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !LevelAlbumsActivity.class.getName().equals(next.getComponent().getClassName()));
        LevelAlbumsActivity albums = Robolectric.buildActivity(LevelAlbumsActivity.class, next).setup().get();
        assertEquals("L2", albums.getToolbarTitle());
        // The albums on that screen load asynchronously, and four arrive for this level.
        Steps.until(() -> albums.dataList.size() == 4);
        assertEquals("绘本精读", albums.dataList.get(0).getName());
    }
}
