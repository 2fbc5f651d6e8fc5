/*
 * Holds a level's name, id and color and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the three fields, and the Parcel constructor that CREATOR calls reads them
 * back.
 */
package com.gallalio.commerce.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class LevelEntity implements Parcelable {
    public String name;
    public long levelId;
    public String color;

    public String getColor() {
        return color;
    }

    public long getLevelId() {
        return levelId;
    }

    public String getName() {
        return name;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setLevelId(long levelId) {
        this.levelId = levelId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        //包装了这个对象所有的内容
        parcel.writeString(name);
        parcel.writeLong(levelId);
        parcel.writeString(color);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances; newArray only allocates
     * an empty array of the requested size.
     */
    public static final Creator<LevelEntity> CREATOR = new Creator<LevelEntity>() {
        //还原
        @Override
        public LevelEntity createFromParcel(Parcel parcel) {
            return new LevelEntity(parcel);
        }

        @Override
        public LevelEntity[] newArray(int size) {
            return new LevelEntity[size];
        }
    };

    public LevelEntity(Parcel parcel) {
        //顺序必须一致
        this.name = parcel.readString();
        this.levelId = parcel.readLong();
        this.color = parcel.readString();

    }

    /**
     * Lets the entity also be built empty and filled through setters.
     */
    public LevelEntity() {

    }
}
