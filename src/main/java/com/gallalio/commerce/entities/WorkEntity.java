/*
 * Holds one work record: its id, name, cover, video id, audio and caption links, and a vipUsed
 * flag. It is a bare holder with public fields plus getters and setters; links and ids are plain
 * strings with no parsing, and nothing ties the fields to each other.
 */
package com.gallalio.commerce.entities;

public class WorkEntity {

    public String audioLink;
    public String captionsLink;
    public String cover;
    public String name;
    public String videoId;
    /**
     * False unless set; read through isVipUsed.
     */
    public boolean vipUsed;
    public long workId;

    public String getAudioLink() {
        return audioLink;
    }

    public String getCaptionsLink() {
        return captionsLink;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getVideoId() {
        return videoId;
    }

    public long getWorkId() {
        return workId;
    }

    public boolean isVipUsed() {
        return vipUsed;
    }

    public void setAudioLink(String audioLink) {
        this.audioLink = audioLink;
    }

    public void setCaptionsLink(String captionsLink) {
        this.captionsLink = captionsLink;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVipUsed(boolean vipUsed) {
        this.vipUsed = vipUsed;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }
}
