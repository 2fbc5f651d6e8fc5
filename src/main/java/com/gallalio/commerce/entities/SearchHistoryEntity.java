/*
 * Stores one search keyword with its latest time and owner id as a LitePal row, so history can be
 * kept per owner.
 */
package com.gallalio.commerce.entities;

import org.litepal.crud.LitePalSupport;

public class SearchHistoryEntity extends LitePalSupport {
    public String keyWord;
    public long latestTime;
    public long ownerId;

    public String getKeyWord() {
        return keyWord;
    }

    public long getLatestTime() {
        return latestTime;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setLatestTime(long latestTime) {
        this.latestTime = latestTime;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Returns the keyword alone, so anything that shows the object through toString shows just the
     * word; a null keyword returns null.
     */
    @Override
    public String toString() {
        return keyWord;
    }

    public SearchHistoryEntity(String keyWord, long latestTime, long ownerId) {
        this.keyWord = keyWord;
        this.latestTime = latestTime;
        this.ownerId = ownerId;
    }

    public SearchHistoryEntity() {
    }
}
