/*
 * Describes one image for the preview library: its URL, the on-screen Rect it animates from and
 * back to, and an optional video URL. It implements IThumbViewInfo and writes and reads its three
 * fields in the same order through a Parcel, so the info can be passed between Android components.
 */
package com.gallalio.commerce.entities;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * 实现 IThumbViewInfo 接口
 * 主要是实现加载 大图之前的过渡，和大图关闭之后的目标位置
 */
public class PreviewInfoEntity implements IThumbViewInfo {
    //1.这个图片的地址
    public String url;
    //2.在屏幕上的位置，用来做图片浏览器弹出的动画和消失的动画
    public Rect bounds;
    public String videoUrl;

    public PreviewInfoEntity(String url, Rect bounds) {
        this.url = url;
        this.bounds = bounds;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Nullable
    @Override
    public String getVideoUrl() {
        // Null when no video was set, as the annotation allows.
        return videoUrl;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
    //Parcelable方法
    public PreviewInfoEntity(Parcel in) {
        url = in.readString();
        // Rect's class loader is passed so the Parcel can rebuild the Rect written by
        // writeParcelable; a null bounds comes back as null.
        bounds = in.readParcelable(Rect.class.getClassLoader());
        videoUrl =in.readString();
    }

    public static final Creator<PreviewInfoEntity> CREATOR = new Creator<PreviewInfoEntity>() {
        @Override
        public PreviewInfoEntity createFromParcel(Parcel in) {
            return new PreviewInfoEntity(in);
        }

        @Override
        public PreviewInfoEntity[] newArray(int size) {
            return new PreviewInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
        dest.writeString(videoUrl);
    }

    public PreviewInfoEntity() {
    }

    /**
     * Same as the two-argument constructor but also sets videoUrl, which otherwise stays null.
     */
    public PreviewInfoEntity(String url, Rect bounds, String videoUrl) {
        this.url = url;
        this.bounds = bounds;
        this.videoUrl = videoUrl;
    }
}
