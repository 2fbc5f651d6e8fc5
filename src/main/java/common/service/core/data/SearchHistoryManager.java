/*
 * Stores search keywords per signed-in user in LitePal, keyed by the user id as text, so one
 * account's rows never show for another. save upserts by owner and keyword, getRecent reads the
 * newest first, and clearAll removes only the current owner's rows.
 */
package common.service.core.data;

import com.gallalio.commerce.entities.SearchHistoryEntity;

import org.litepal.LitePal;

import java.util.List;

import app.shared.core.net.UserManager;

/** The signed-in user's searched keywords, one row per keyword, kept in LitePal. */
public class SearchHistoryManager {
    private static final SearchHistoryManager INSTANCE = new SearchHistoryManager();

    public static SearchHistoryManager getInstance() {
        return INSTANCE;
    }

    /** A keyword searched again only moves to the front. */
    public void save(String keyword) {
        String owner = String.valueOf(UserManager.getInstance().getUserId());
        List<SearchHistoryEntity> found = LitePal.where("ownerId = ? and keyWord = ?", owner, keyword)
                .find(SearchHistoryEntity.class);
        // Reusing an existing row keeps one row per keyword; only its latestTime changes, which is
        // what moves it to the front.
        SearchHistoryEntity entity = found.isEmpty() ? new SearchHistoryEntity(keyword, 0, UserManager.getInstance().getUserId()) : found.get(0);
        entity.setLatestTime(System.currentTimeMillis());
        // saveThrows raises an exception when the save fails instead of returning false.
        entity.saveThrows();
    }

    /** The n latest keywords, the latest first. */
    public List<SearchHistoryEntity> getRecent(int n) {
        return LitePal.where("ownerId = ?", String.valueOf(UserManager.getInstance().getUserId()))
                .order("latestTime desc").limit(n).find(SearchHistoryEntity.class);
    }

    public void clearAll() {
        LitePal.deleteAll(SearchHistoryEntity.class, "ownerId = ?", String.valueOf(UserManager.getInstance().getUserId()));
    }
}
