/*
 * Holds the parameters for playing one work: credential strings, a play auth value, media links, a
 * cover and a name, plus the video id, the work id and a vipUsed flag. Every field is public with
 * a plain getter and setter, so the class only carries values and checks none of them.
 */
package com.gallalio.commerce.entities;

public class PlayParamsEntity {
    /**
     * Credential fields are stored as plain strings and returned unchanged by their getters.
     */
    public String accessKeyId;
    public String accessKeySecret;
    public String audioLink;//音频
    public String captionsLink;//字幕
    public String cover;//封面
    /**
     * Kept as strings; this class neither parses nor compares them, so a time value must be
     * converted before it can be compared.
     */
    public String expireTime;//过期时间
    public String name;//名字
    /**
     * Stored and returned as given; the class does not check whether it has expired.
     */
    public String playAuth;//播放凭证
    public String securityToken;//安全令牌
    public String updated;//更新
    public String videoId;
    /**
     * Defaults to false, and workId to 0, until filled.
     */
    public boolean vipUsed;
    public long workId;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getAudioLink() {
        return audioLink;
    }

    public String getCaptionsLink() {
        return captionsLink;
    }

    public String getCover() {
        return cover;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getName() {
        return name;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getUpdated() {
        return updated;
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

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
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

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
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
