/*
 * Keeps Logger's Android adapter and its format strategy, but isLoggable refuses every message, so
 * registering this adapter adds no log output.
 */
package com.sytarix.app;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;

class SilentLogAdapter extends AndroidLogAdapter {

    final BaseAppApplication application;

    SilentLogAdapter(BaseAppApplication application, FormatStrategy config) {
        super(config);
        this.application = application;
    }

    /**
     * Returns false for every level and tag.
     */
    @Override
    public boolean isLoggable(int level, String tag) {
        return false;
    }
}
