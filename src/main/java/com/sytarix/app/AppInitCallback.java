package com.sytarix.app;

import c.b.a.a_2;
import c.b.a.b_2;

class AppInitCallback extends a_2 {

    final BaseAppApplication application;

    AppInitCallback(BaseAppApplication application, b_2 config) {
        super(config);
        this.application = application;
    }

    /**
     * Returns false for every level and description.
     */
    @Override
    public boolean a(int level, String desc) {
        return false;
    }
}
