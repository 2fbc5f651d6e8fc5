/*
 * Tests SearchHistoryActivity with a reset StubServer and a logged-in user. A keyword submitted
 * through the IME search action fills the result fragment's list and is stored in
 * SearchHistoryManager. The HistoryFragment offers hot words and past searches as chips. The
 * result fragment, its list and the hot chips fill in after setup, so each step waits on them
 * before reading. Clearing the history goes through a TipDialog that must be confirmed.
 */
package com.gallalio.commerce.uis.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.gallalio.commerce.Steps;
import com.gallalio.commerce.entities.AlbumEntity;
import com.gallalio.commerce.uis.activities.album.AlbumDetailsActivity;
import com.gallalio.commerce.uis.dialogs.TipDialog;
import com.gallalio.commerce.uis.fragments.search.HistoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import common.service.core.data.SearchHistoryManager;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryActivityTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
        Steps.logIn("13900001001", "vip12345");
    }

    /** As Android starts it: an intent naming the class. */
    private static SearchHistoryActivity search() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchHistoryActivity.class);
        return Robolectric.buildActivity(SearchHistoryActivity.class, intent).setup().get();
    }

    @Test
    public void aKeywordListsTheAlbumsNamedWithItAndATapOpensOne() {
        SearchHistoryActivity search = search();
        search.etSearch.setText("英语");
        // The search is submitted as the keyboard's search key would submit it, with
        // IME_ACTION_SEARCH.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // searchResultFragment and its recyclerView are null until the first search, so both are
        // checked before the row count. Two albums match this keyword.
        Steps.until(() -> search.searchResultFragment != null && search.searchResultFragment.recyclerView != null
                && search.searchResultFragment.recyclerView.getChildCount() == 2);
        // The first result is album 14. The second row's album has the keyword in its name, and a
        // tap on it opens album 17 through the "value_1" extra.
        assertEquals(14, search.searchResultFragment.dataList.get(0).getAlbumId());
        assertEquals("看动画学英语", search.searchResultFragment.dataList.get(1).getName());
        // The keyword just searched is the first entry of the recent history, fetched with a limit
        // of 20.
        assertEquals("英语", SearchHistoryManager.getInstance().getRecent(20).get(0).getKeyWord());

        search.searchResultFragment.recyclerView.getChildAt(1).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(AlbumDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(17, next.getLongExtra("value_1", 0));
    }

    @Test
    public void hotWordAndHistoryChipsSearchAndTheHistoryClearsAfterConfirming() {
        SearchHistoryActivity search = search();
        HistoryFragment history = search.historyFragment;
        // Three hot words load into cflHot. The history row stays GONE while no search has been
        // made.
        Steps.until(() -> history.cflHot != null && history.cflHot.getChildCount() == 3);
        assertEquals("英语", ((TextView) history.cflHot.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, history.llHistorySearch.getVisibility());

        // Tapping the second hot chip runs a search with one result. After imgClare is clicked,
        // the history row shows that word as its first chip.
        history.cflHot.getChildAt(1).performClick();
        Steps.until(() -> search.searchResultFragment != null && search.searchResultFragment.dataList.size() == 1);
        assertEquals("绘本精读", ((AlbumEntity) search.searchResultFragment.dataList.get(0)).getName());
        search.imgClare.performClick();
        Steps.until(() -> history.llHistorySearch.getVisibility() == View.VISIBLE);
        assertEquals("绘本", ((TextView) history.cflHistory.getChildAt(0)).getText().toString());

        Steps.forMillis(450);
        history.getView().findViewById(com.gallalio.commerce.R.id.img_delete).performClick();
        TipDialog<?> tip = Steps.dialog(search, TipDialog.class);
        assertEquals("确定要删除历史记录吗？", tip.tvContent.getText().toString());
        Steps.forMillis(100);
        tip.tvEnsure.performClick();
        // Confirming the TipDialog hides the history row again and leaves the stored history
        // empty.
        Steps.until(() -> history.llHistorySearch.getVisibility() == View.GONE);
        assertTrue(SearchHistoryManager.getInstance().getRecent(20).isEmpty());
    }
}
