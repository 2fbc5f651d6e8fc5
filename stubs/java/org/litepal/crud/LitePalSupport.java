package org.litepal.crud;

import org.litepal.LitePal;

/** Stand-in for LitePal's LitePalSupport: a model saved as a row of its class's table. */
public class LitePalSupport {
    public transient long baseObjId;

    public void saveThrows() {
        LitePal.save(this);
    }
}
