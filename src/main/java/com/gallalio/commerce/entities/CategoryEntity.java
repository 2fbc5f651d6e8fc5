/*
 * One album category (id, name, duration and colour string), made Parcelable so it can pass
 * between Android components. The parcel order, which differs from the declaration order, must
 * match between writing and reading.
 */
package com.gallalio.commerce.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryEntity implements Parcelable
{

    public long categoryId;
    public String name;
    public long duration;
    public String color;

    public long getCategoryId()
    {
        return categoryId;
    }

    public String getName()
    {
        return name;
    }

    public long getDuration()
    {
        return duration;
    }

    public String getColor() {
        return color;
    }

    public void setCategoryId(long categoryId)
    {
        this.categoryId = categoryId;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setDuration(long duration)
    {
        this.duration = duration;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so it is
     * written out here for code that builds empty instances.
     */
    public CategoryEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order is name, categoryId, duration, color; the Parcel constructor reads in exactly
        // this order, and a mismatch would put values into the wrong fields.
        parcel.writeString(this.name);
        parcel.writeLong(this.categoryId);
        parcel.writeLong(this.duration);
        parcel.writeString(this.color);
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<CategoryEntity> CREATOR = new Creator<CategoryEntity>() {
        @Override
        public CategoryEntity createFromParcel(Parcel in) {
            return new CategoryEntity(in);
        }

        @Override
        public CategoryEntity[] newArray(int size) {
            return new CategoryEntity[size];
        }
    };

    public CategoryEntity(Parcel in) {
        this.name = in.readString();
        this.categoryId = in.readLong();
        this.duration = in.readLong();
        this.color = in.readString();
    }
}
