/*
 * Records that an owner played a given ad at a given time; extending LitePalSupport lets LitePal
 * store each instance as a table row.
 */
package com.gallalio.commerce.entities;

import org.litepal.crud.LitePalSupport;

public class AdPlayedEntity extends LitePalSupport {

    /**广告ID*/
    public long adId;
    /**播放时间*/
    public long time;
    /**用户ID*/
    public long ownerId;

    /**
     * LitePal creates instances by reflection when it reads rows back, and that needs this
     * no-argument constructor.
     */
    public AdPlayedEntity(){

    }

    public AdPlayedEntity(long adId, long time, long ownerId) {
        this.adId = adId;
        this.time = time;
        this.ownerId = ownerId;
    }

    public long getAdId() {
        return adId;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public long getTime() {
        return time;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
