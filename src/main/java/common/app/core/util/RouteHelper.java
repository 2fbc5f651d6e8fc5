package common.app.core.util;

import android.os.Bundle;

import com.gallalio.commerce.entities.BannerEntity;
import com.gallalio.commerce.entities.MessageEntity;
import com.gallalio.commerce.uis.activities.HtmlActivity;
import com.gallalio.commerce.uis.activities.album.AlbumDetailsActivity;
import com.gallalio.commerce.uis.activities.event.EventDetailsActivity;
import com.gallalio.commerce.uis.activities.user.TestClassifyActivity;
import com.leo.afbaselibrary.uis.activities.BaseActivity;

/**
 * Opens what a banner, ad or message points at, by its type: "WEB" opens its web address in the
 * app, "EVENT" the event page of its related id, "ALBUM" the album page of its related id.
 */
public class RouteHelper {
    private static final RouteHelper INSTANCE = new RouteHelper();

    public static RouteHelper getInstance() {
        return INSTANCE;
    }

    public void navigate(BaseActivity activity, BannerEntity banner) {
        open(activity, banner.getType(), banner.getRelatedId(), banner.getWeb());
    }

    public void navigate(BaseActivity activity, MessageEntity message) {
        open(activity, message.getType(), message.getRelatedId(), message.getWeb());
    }

    /** The level test. */
    public void navigate(BaseActivity activity) {
        activity.openActivity(TestClassifyActivity.class);
    }

    void open(BaseActivity activity, String type, long relatedId, String web) {
        if ("WEB".equals(type)) {
            HtmlActivity.start(activity, "", web);
        } else if ("EVENT".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putLong("value_1", relatedId);
            activity.openActivity(EventDetailsActivity.class, bundle);
        } else if ("ALBUM".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putLong("value_1", relatedId);
            activity.openActivity(AlbumDetailsActivity.class, bundle);
        }
    }
}
