/*
 * Event record that can be passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel handle the same fields in the same order: three ints, six strings, one
 * int, then two Dates written as Serializable. Any field that is added or moved must therefore
 * change on both sides together. Equality compares id alone, so two events with different content
 * but the same id are equal.
 */
package com.alretia.english.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class XlEvent implements Parcelable {
    /**
     * Rebuilds an event by reading fields strictly in the order writeToParcel wrote them; any
     * mismatch would shift values into the wrong fields or break the read.
     */
    public static final Parcelable.Creator<XlEvent> CREATOR = new Parcelable.Creator<XlEvent>() {
        public XlEvent createFromParcel(Parcel source) {
            XlEvent event = new XlEvent();
            event.id = source.readInt();
            event.type = source.readInt();
            event.commentCount = source.readInt();
            event.title = source.readString();
            event.posterImg = source.readString();
            event.contentImg = source.readString();
            event.content = source.readString();
            event.externalUrl = source.readString();
            event.collectionType = source.readString();
            event.collectionCount = source.readInt();
            // The dates travel through writeSerializable and readSerializable, so a null start or
            // end time comes back as null.
            event.startTime = (Date) source.readSerializable();
            event.endTime = (Date) source.readSerializable();
            return event;
        }

        public XlEvent[] newArray(int size) {
            return new XlEvent[size];
        }
    };
    public int collectionCount;
    public String collectionType;
    public int commentCount;
    public String content;
    public String contentImg;
    public Date endTime;
    public String externalUrl;
    public int id;
    public String posterImg;
    public Date startTime;
    public String title;
    public int type;

    /**
     * No file descriptors are written into the parcel, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeInt(this.commentCount);
        dest.writeString(this.title);
        dest.writeString(this.posterImg);
        dest.writeString(this.contentImg);
        dest.writeString(this.content);
        dest.writeString(this.externalUrl);
        dest.writeString(this.collectionType);
        dest.writeInt(this.collectionCount);
        dest.writeSerializable(this.startTime);
        dest.writeSerializable(this.endTime);
    }

    public boolean equals(Object obj) {
        return (obj instanceof XlEvent) && ((XlEvent) obj).id == this.id;
    }

    public String toString() {
        return "XlEvent{id=" + this.id + ", type=" + this.type + ", commentCount=" + this.commentCount + ", title='" + this.title + '\'' + ", posterImg='" + this.posterImg + '\'' + ", contentImg='" + this.contentImg + '\'' + ", content='" + this.content + '\'' + ", externalUrl='" + this.externalUrl + '\'' + ", startTime=" + this.startTime + ", endTime=" + this.endTime + '}';
    }
}
