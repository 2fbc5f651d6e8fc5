/*
 * Covers the recommend page, the first child fragment of the homepage, for a signed-in user. It
 * checks the banners, the recently played strip, the update line and the picks, plus the two
 * "more" areas that open RecentlyActivity and RecommendAlbumsActivity. A second test builds the
 * auto-scrolling banner pager on its own, with no pages, and checks that a tap on it starts no
 * scroll timer.
 */
package com.gallalio.commerce.uis.fragments.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import com.gallalio.commerce.R;
import com.gallalio.commerce.Steps;
import com.gallalio.commerce.uis.activities.MainActivity;
import com.gallalio.commerce.uis.activities.homepage.RecommendAlbumsActivity;
import com.gallalio.commerce.uis.activities.user.RecentlyActivity;
import com.gallalio.commerce.uis.fragments.main.HomepageFragment;
import com.gallalio.commerce.uis.widgets.viewpager.AutoScrollViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    @Test
    public void theRecommendPageShowsBannersUpdatePlayedAndPicksAndItsMoreLinksOpenTheLists() {
        Steps.logIn("13900001001", "vip12345");
        MainActivity main = Steps.main();
        HomepageFragment home = (HomepageFragment) main.tabBar.findFragment("首页");
        // The homepage adds its children asynchronously, so the list is awaited before get(0).
        Steps.until(() -> !home.getChildFragmentManager().getFragments().isEmpty());
        RecommendFragment page = (RecommendFragment) home.getChildFragmentManager().getFragments().get(0);
        // Both the data and four laid-out recommendation rows must be present before the view
        // checks that follow.
        Steps.until(() -> page.data != null && page.rvRecommend.getChildCount() == 4);
        assertEquals(2, page.llIndicator.getChildCount());
        assertEquals("趣味语法", page.tvName.getText().toString());
        // Two recently played items are present, and the strip is shown.
        assertEquals(2, page.latestPlayAdapter.getItemCount());
        assertEquals(View.VISIBLE, page.llLatestPlay.getVisibility());

        assertEquals("更新至第12集", page.tvUpdate.getText().toString());

        page.getView().findViewById(R.id.fl_latest_play).performClick();
        assertEquals(RecentlyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Steps.forMillis(450);
        // Spaces this tap 450 ms from the previous one before opening the list.
        page.getView().findViewById(R.id.fl_recommend).performClick();
        // The started intent is built into a real RecommendAlbumsActivity so that its own list
        // load can be awaited.
        RecommendAlbumsActivity more = Robolectric.buildActivity(RecommendAlbumsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Steps.until(() -> more.recyclerView.getChildCount() == 4);
    }

    @Test
    public void aTouchOnTheBannersBeforeTheyLoadScrollsNothing() {
        // Created straight from the application context, so the pager has no adapter or pages.
        AutoScrollViewPager banners = new AutoScrollViewPager(RuntimeEnvironment.getApplication());
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state, so a down
        // and then an up 10 ms later form a tap at the origin.
        banners.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        banners.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
        // No timer task means the tap did not start auto-scrolling on an empty pager.
        assertNull(banners.timerTask);
    }
}
