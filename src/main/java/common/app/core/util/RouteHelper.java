package common.app.core.util;

import com.gallalio.commerce.entities.BannerEntity;
import com.gallalio.commerce.entities.MessageEntity;
import com.gallalio.commerce.uis.activities.HtmlActivity;
import com.gallalio.commerce.uis.activities.user.TestClassifyActivity;
import com.leo.afbaselibrary.uis.activities.BaseActivity;

/**
 * Opens what a banner, ad or message points at, by its type: "WEB" opens its web address in the
 * app. Album and event targets join here when their screens come into the build.
 */
public class RouteHelper {
    private static final RouteHelper INSTANCE = new RouteHelper();

    public static RouteHelper getInstance() {
        return INSTANCE;
    }

    public void navigate(BaseActivity activity, BannerEntity banner) {
        open(activity, banner.getType(), banner.getWeb());
    }

    public void navigate(BaseActivity activity, MessageEntity message) {
        open(activity, message.getType(), message.getWeb());
    }

    /** The level test. */
    public void navigate(BaseActivity activity) {
        activity.openActivity(TestClassifyActivity.class);
    }

    void open(BaseActivity activity, String type, String web) {
        if ("WEB".equals(type)) {
            HtmlActivity.start(activity, "", web);
        }
    }
}
