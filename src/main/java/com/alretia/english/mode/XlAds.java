/*
 * Plain data holder for an ad entry: image and link URLs, three free parameters, and status and
 * type bytes.
 */
package com.alretia.english.mode;

public class XlAds {
    public Object data;
    public int id;
    public String imgUrl;
    public String linkUrl;
    public String param1;
    public String param2;
    public String param3;
    public Byte status;
    public Byte type;
}
