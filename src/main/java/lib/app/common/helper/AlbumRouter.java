/*
 * Eager singleton that turns taps into screen openings. An album goes to AlbumDetailsActivity with
 * its id, a banner is handed to RouteHelper to pick its target, and the level test opens
 * TestClassifyActivity.
 */
package lib.app.common.helper;

import android.os.Bundle;

import com.gallalio.commerce.uis.activities.album.AlbumDetailsActivity;
import com.gallalio.commerce.uis.activities.user.TestClassifyActivity;
import com.gallalio.commerce.entities.AlbumEntity;
import com.gallalio.commerce.entities.BannerEntity;
import com.leo.afbaselibrary.uis.activities.BaseActivity;

import common.app.core.util.RouteHelper;

/** Opens albums (the album screen, value_1 = the album id), banners and the level test. */
public class AlbumRouter {
    private static final AlbumRouter INSTANCE = new AlbumRouter();

    public static AlbumRouter getInstance() {
        return INSTANCE;
    }

    public void openAlbum(BaseActivity activity, AlbumEntity album) {
        Bundle bundle = new Bundle();
        // The id goes in as a long under value_1, so the receiving side has to read it as a long.
        bundle.putLong("value_1", album.getAlbumId());
        activity.openActivity(AlbumDetailsActivity.class, bundle);
    }

    public void openBanner(BaseActivity activity, BannerEntity banner) {
        RouteHelper.getInstance().navigate(activity, banner);
    }

    public void openLevelTest(BaseActivity activity) {
        activity.openActivity(TestClassifyActivity.class);
    }
}
