package com.sytarix.app;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;

class AppInitCallback extends AndroidLogAdapter {

    final BaseAppApplication application;

    AppInitCallback(BaseAppApplication application, FormatStrategy config) {
        super(config);
        this.application = application;
    }

    /**
     * Returns false for every level and description.
     */
    @Override
    public boolean isLoggable(int level, String desc) {
        return false;
    }
}
