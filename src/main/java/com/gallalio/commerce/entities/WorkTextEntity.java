/*
 * Holds a name with two content strings, one read through getContentEn and one through
 * getContentZh; the class pairs them but never checks that both are present.
 */
package com.gallalio.commerce.entities;

public class WorkTextEntity {

    public String contentEn;
    public String contentZh;
    public String name;

    public String getContentEn() {
        return contentEn;
    }

    public String getContentZh() {
        return contentZh;
    }

    public String getName() {
        return name;
    }

    public void setContentEn(String contentEn) {
        this.contentEn = contentEn;
    }

    public void setContentZh(String contentZh) {
        this.contentZh = contentZh;
    }

    public void setName(String name) {
        this.name = name;
    }
}
