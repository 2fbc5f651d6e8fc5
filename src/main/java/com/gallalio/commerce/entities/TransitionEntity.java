/*
 * Holds the display values for one item: an int cover resource, a name, and a secondary name with
 * its own size and style ints. The constructor sets all five together, and they stay changeable
 * through the public fields and setters.
 */
package com.gallalio.commerce.entities;

public class TransitionEntity {
    public int coverRes;
    public String name;
    public String subName;
    public int subSize;
    public int subStyle;

    /**
     * No argument is checked, so null strings and any int values are stored exactly as given.
     */
    public TransitionEntity(int coverRes, String name, String subName, int subSize, int subStyle) {
        this.coverRes = coverRes;
        this.name = name;
        this.subName = subName;
        this.subSize = subSize;
        this.subStyle = subStyle;
    }

    public int getCoverRes() {
        return coverRes;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public int getSubSize() {
        return subSize;
    }

    public int getSubStyle() {
        return subStyle;
    }

    public void setCoverRes(int coverRes) {
        this.coverRes = coverRes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setSubSize(int subSize) {
        this.subSize = subSize;
    }

    public void setSubStyle(int subStyle) {
        this.subStyle = subStyle;
    }
}
