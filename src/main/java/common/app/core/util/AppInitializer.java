/*
 * Keeps one shared instance whose initialize call starts the JPush push service with the
 * application context.
 */
package common.app.core.util;

import cn.jpush.android.api.JPushInterface;

import com.gallalio.commerce.application.App;

/** Starts the services the main screen needs: push. */
public class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void initialize() {
        JPushInterface.init(App.getContext());
    }
}
