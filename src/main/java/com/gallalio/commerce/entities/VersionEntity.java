/*
 * Holds one app version record and exposes it through the download utilities' VersionInfo
 * interface, which is implemented by the overridden getters. The setters and public fields are not
 * part of that interface; they are how the object gets filled.
 */
package com.gallalio.commerce.entities;

import com.leo.afbaselibrary.utils.download.VersionInfo;

public class VersionEntity implements VersionInfo{

    public String content;
    /**
     * False unless set; isMandatory returns it unchanged.
     */
    public boolean mandatory;
    public long objectId;
    public long updateTime;
    public String url;
    /**
     * Kept as a String, and this class does no parsing or comparison of versions.
     */
    public String versionCode;
    public String versionName;

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getObjectId() {
        return objectId;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getVersionCode() {
        return versionCode;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    @Override
    public boolean isMandatory() {
        return mandatory;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
