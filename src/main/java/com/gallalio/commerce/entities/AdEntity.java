/*
 * Plain data holder for one advertisement: its image and aspect ratio, a start and end time, a
 * link type with either a related id or a web address, a display style and a mode flag. Each
 * member is a public field with a matching accessor pair, and no method does more than read or
 * assign one field, so nothing checks, for example, that endTime comes after startTime.
 */
package com.gallalio.commerce.entities;

/**
 *
 *
 *广告实体类
 */
public class AdEntity {

    /**广告ID*/
    public long adId;
    /**广告图片*/
    public String cover;
    /**广告宽高比*/
    public float coverProperty;
    /**广告结束时间*/
    public long endTime;
    /**关联ID*/
    public int  relatedId;
    /**展示方式*/
    public String showType;
    /**广告开始时间*/
    public long startTime;
    /**链接类型*/
    public String type;
    /**H5链接*/
    public String web;
    /**
     * Its getter is isMode rather than getMode, the JavaBean form for a boolean, so bean-based
     * tools see this property as mode.
     */
    public boolean mode;

    public long getAdId() {
        return adId;
    }

    public String getCover() {
        return cover;
    }

    public float getCoverProperty() {
        return coverProperty;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getRelatedId() {
        return relatedId;
    }

    public String getShowType() {
        return showType;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getType() {
        return type;
    }

    public String getWeb() {
        return web;
    }

    public boolean isMode() {
        return mode;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverProperty(float coverProperty) {
        this.coverProperty = coverProperty;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }

    public void setRelatedId(int relatedId) {
        this.relatedId = relatedId;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWeb(String web) {
        this.web = web;
    }
}
