/*
 * Opens the screen a tapped banner or message points at. Each navigate overload takes the type,
 * related id and web address from its entity and hands them to open, which matches the type as an
 * exact, case-sensitive string and starts the matching screen, passing the id as the long extra
 * "value_1". open returns false for any other type, null included, and the message overload then
 * falls back to the message's own details screen. The banner overload ignores that result, so a
 * banner of unknown type does nothing when tapped.
 */
package common.app.core.util;

import android.os.Bundle;

import com.gallalio.commerce.entities.BannerEntity;
import com.gallalio.commerce.entities.MessageEntity;
import com.gallalio.commerce.uis.activities.HtmlActivity;
import com.gallalio.commerce.uis.activities.album.AlbumDetailsActivity;
import com.gallalio.commerce.uis.activities.event.EventDetailsActivity;
import com.gallalio.commerce.uis.activities.user.MessageDetailsActivity;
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

    /** A message that points at none of these opens its own details. */
    public void navigate(BaseActivity activity, MessageEntity message) {
        if (!open(activity, message.getType(), message.getRelatedId(), message.getWeb())) {
            Bundle bundle = new Bundle();
            bundle.putLong("value_1", message.getMessageId());
            activity.openActivity(MessageDetailsActivity.class, bundle);
        }
    }

    /** The level test. */
    public void navigate(BaseActivity activity) {
        activity.openActivity(TestClassifyActivity.class);
    }

    /**
     * Putting the literal first means a null type reaches the false branch instead of throwing.
     */
    boolean open(BaseActivity activity, String type, long relatedId, String web) {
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
        } else {
            return false;
        }
        return true;
    }
}
