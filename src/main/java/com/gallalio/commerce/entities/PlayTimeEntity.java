/*
 * Records one span of playback for a user as a LitePal row: start and end times, a duration, the
 * album, category, level and work it belongs to, plus an upload state and an upload count.
 * Extending LitePalSupport gives it save and delete through LitePal, and type and the five extend
 * columns are marked non-null. The three-argument constructor fills the extend columns with empty
 * strings, while the no-arg constructor leaves them null.
 */
package com.gallalio.commerce.entities;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/* 用户播放时长*/
public class PlayTimeEntity extends LitePalSupport {

    /**
     * LitePal treats a field named id as the row id.
     */
    public long id;
    public long albumId;
    public long categoryId;
    public long endTime;
    public long levelId;
    public long startTime;
    /**
     * Stored separately from startTime and endTime; nothing here derives one from the others, so
     * callers must keep them consistent.
     */
    public long time;
    public long userId;
    public long workId;
    /**
     * Non-null column, so a row built with either constructor needs type set before saving.
     */
    @Column(nullable = false)
    public String type;
    public int uploadState;
    public int uploadTimes;//上传次数
    @Column(nullable = false)
    public String extendA;
    @Column(nullable = false)
    public String extendB;
    @Column(nullable = false)
    public String extendC;
    @Column(nullable = false)
    public String extendD;
    @Column(nullable = false)
    public String extendE;

    public long getAlbumId() {
        return albumId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getExtendA() {
        return extendA;
    }

    public String getExtendB() {
        return extendB;
    }

    public String getExtendC() {
        return extendC;
    }

    public String getExtendD() {
        return extendD;
    }

    public String getExtendE() {
        return extendE;
    }

    public long getId() {
        return id;
    }

    public long getLevelId() {
        return levelId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public int getUploadState() {
        return uploadState;
    }

    public int getUploadTimes() {
        return uploadTimes;
    }

    public long getUserId() {
        return userId;
    }

    public long getWorkId() {
        return workId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExtendA(String extendA) {
        this.extendA = extendA;
    }

    public void setExtendB(String extendB) {
        this.extendB = extendB;
    }

    public void setExtendC(String extendC) {
        this.extendC = extendC;
    }

    public void setExtendD(String extendD) {
        this.extendD = extendD;
    }

    public void setExtendE(String extendE) {
        this.extendE = extendE;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLevelId(long levelId) {
        this.levelId = levelId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public void setUploadTimes(int uploadTimes) {
        this.uploadTimes = uploadTimes;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    /**
     * Starts the upload count at 0 and sets each extend column to an empty string so those
     * non-null columns are satisfied; type is not set here and stays null.
     */
    public PlayTimeEntity(long userId, int uploadState, int uploadTimes) {
        this.userId = userId;
        this.uploadState = uploadState;
        this.uploadTimes = 0;
        this.extendA = "";
        this.extendB = "";
        this.extendC = "";
        this.extendD = "";
        this.extendE = "";
    }

    /**
     * Used when building a row field by field; type and the extend columns stay null until set.
     */
    public PlayTimeEntity() {

    }
}
