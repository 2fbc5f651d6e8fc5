/*
 * Share content for the app itself, made Parcelable so it can pass between Android components.
 * When a share field is null or empty, the ShareContent getters substitute a fixed app title, a
 * fixed invitation text and a fixed download page link. The image is always a bundled drawable
 * rather than a URL.
 */
package com.gallalio.commerce.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.gallalio.commerce.R;

import common.social.core.share.ShareContent;

public class AppShareInfo implements Parcelable, ShareContent {
    public String shareTitle;
    public String shareContent;
    public String shareLink;

    @Override
    public String getShareTitle() {
        return !TextUtils.isEmpty(shareTitle) ? shareTitle : "乐学英语";
    }

    @Override
    public String getShareText() {
        return !TextUtils.isEmpty(shareContent) ? shareContent : "分享乐学英语App给你";
    }


    @Override
    public String getShareImageUrl()
    {
        return null;
    }


    @Override
    public Integer getShareImageData() {
        // The image is given as a resource id, and getShareImageUrl returns null, so this logo is
        // the only image the content carries.
        return R.drawable.icon_share_logo;
    }



    @Override
    public String getShareTitleUrl() {
        // The title URL and site URL use the same shareLink and the same fallback page, so they
        // always agree.
        return !TextUtils.isEmpty(shareLink) ? shareLink : "http://download.example/apps/english/download.html";
    }

    @Override
    public String getShareSiteUrl() {
        return !TextUtils.isEmpty(shareLink) ? shareLink : "http://download.example/apps/english/download.html";
    }

    public String[] getShareImageArray() {
        return null;
    }


    /**
     * Reads title, content and link in the order writeToParcel writes them; changing one order
     * without the other swaps the fields.
     */
    public AppShareInfo(Parcel in) {
        shareTitle = in.readString();
        shareContent = in.readString();
        shareLink = in.readString();
    }

    /** The app's own share: every getter gives its fixed value. */
    public AppShareInfo() {
    }

    /**
     * Android needs this public static CREATOR field to rebuild a Parcelable; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<AppShareInfo> CREATOR = new Creator<AppShareInfo>() {
        @Override
        public AppShareInfo createFromParcel(Parcel in) {
            return new AppShareInfo(in);
        }

        @Override
        public AppShareInfo[] newArray(int size) {
            return new AppShareInfo[size];
        }
    };

    public String getShareContent() {
        return shareContent;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(shareTitle);
        parcel.writeString(shareContent);
        parcel.writeString(shareLink);
    }
}
