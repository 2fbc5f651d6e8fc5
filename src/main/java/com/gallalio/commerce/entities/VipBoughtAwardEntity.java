/*
 * Four public strings whose only behavior is a readable toString.
 */
package com.gallalio.commerce.entities;

public class VipBoughtAwardEntity {

    public String name;
    public String popupImg;
    public String jumpType;
    public String jumpUrl;

    /**
     * A null field prints as name='null'.
     */
    @Override
    public String toString() {
        return "VipBoughtAwardEntity{name='" + name + "', popupImg='" + popupImg + "', jumpType='" + jumpType
                + "', jumpUrl='" + jumpUrl + "'}";
    }
}
