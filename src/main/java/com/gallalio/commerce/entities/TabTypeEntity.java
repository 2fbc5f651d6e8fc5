/*
 * Pairs a tab title with an int type code; implementing TitledTab lets the tab widget read the
 * label through getTitle, while the type is left for the caller to read.
 */
package com.gallalio.commerce.entities;

import lib.tabs.widget.listener.TitledTab;

public class TabTypeEntity implements TitledTab{
    public CharSequence title;
    public int type;

    public TabTypeEntity(CharSequence title, int type) {
        this.title = title;
        this.type = type;
    }


    @Override
    public CharSequence getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
