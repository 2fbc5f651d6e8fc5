// Stands in for the JShare SDK (JiGuang share), which no registry serves. No share client can be
// installed here, so no platform has a valid client and every share reports failure.
package cn.jiguang.share.android.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class JShareInterface {
    /** Error code passed to onError when the platform's client is missing. */
    public static final int ERROR_CLIENT_NOT_INSTALLED = 1;

    private JShareInterface() {
    }

    /** The platforms the app is set up for; a new list the caller may change. */
    public static List<String> getPlatformList() {
        return new ArrayList<>(Arrays.asList("Wechat", "WechatMoments", "WechatFavorite",
                "SinaWeiboMessage", "SinaWeibo", "QQ", "QZone"));
    }

    /** True when the platform's app is installed: never, here. */
    public static boolean isClientValid(String platform) {
        return false;
    }

    /** Reports the share as failed through the listener, since no client can take it. */
    public static void share(String platform, ShareParams params, PlatActionListener listener) {
        if (listener != null) {
            listener.onError(new Platform(platform), Platform.ACTION_SHARE, ERROR_CLIENT_NOT_INSTALLED,
                    new IllegalStateException(platform + " client is not installed"));
        }
    }
}
