/*
 * Banner data that implements Nameable, using imgUrl as its icon and category as its name.
 */
package com.alretia.english.mode;

import com.alretia.english.ui.Nameable;

public class XlBanner implements Nameable {
    public String category;
    public int id;
    public String imgUrl;
    public String linkUrl;
    public int type;

    public String getIcon() {
        return this.imgUrl;
    }

    public String getName() {
        return this.category;
    }
}
