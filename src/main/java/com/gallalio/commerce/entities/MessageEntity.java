/*
 * Represents one message with a title, content, type, two ids, an unread flag, a web string and a
 * time, and is Parcelable so it can be handed between Android components. writeToParcel and the
 * Parcel constructor must keep the same field order, because a Parcel holds values by position,
 * not by name.
 */
package com.gallalio.commerce.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageEntity implements Parcelable {
    //消息
    public String content;
    public long messageId;
    public long relatedId;
    public long time;
    public String title;
    public String type;
    public boolean unread;
    public String web;

    public String getContent() {
        return content;
    }

    public long getMessageId() {
        return messageId;
    }

    public long getRelatedId() {
        return relatedId;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getWeb() {
        return web;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setRelatedId(long relatedId) {
        this.relatedId = relatedId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeString(type);
        parcel.writeLong(messageId);
        // unread goes out as a single byte, 1 for true and 0 for false, and the constructor turns
        // any nonzero byte back into true.
        parcel.writeByte((byte) (unread ? 1 : 0));
        parcel.writeLong(relatedId);
        parcel.writeString(web);
        parcel.writeLong(time);
    }

    public static final Creator<MessageEntity> CREATOR = new Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel parcel) {
            return new MessageEntity(parcel);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            return new MessageEntity[size];
        }
    };

    /**
     * Reads in exactly the write order: title, content, type, messageId, the unread byte,
     * relatedId, web, time. Swapping two reads of the same type would mix values silently; for
     * example, relatedId and time would trade places with no error.
     */
    public MessageEntity(Parcel parcel) {
        title = parcel.readString();
        content = parcel.readString();
        type = parcel.readString();
        messageId = parcel.readLong();
        unread = parcel.readByte() != 0;
        relatedId=parcel.readLong();
        web=parcel.readString();
        time=parcel.readLong();
    }

    /**
     * Empty constructor for building a message through setters.
     */
    public MessageEntity() {
    }
}
