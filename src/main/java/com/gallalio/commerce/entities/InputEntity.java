/*
 * A Parcelable carrier of six input settings, so it can travel in an Intent or Bundle.
 * writeToParcel writes two ints, three strings and one int. createFromParcel reads them back in
 * the same order through the constructor, whose parameters follow that order.
 */
package com.gallalio.commerce.entities;

import android.os.Parcel;
import android.os.Parcelable;

/** What InputActivity asks for: its title, the text to edit with its hint, limit and lines. */
public class InputEntity implements Parcelable {
    public int maxLength;
    public int inputType;
    public String title;
    public String text;
    public String hint;
    public int showLines;

    public InputEntity(int maxLength, int inputType, String title, String text, String hint, int showLines) {
        this.maxLength = maxLength;
        this.inputType = inputType;
        this.title = title;
        this.text = text;
        this.hint = hint;
        this.showLines = showLines;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getInputType() {
        return inputType;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getHint() {
        return hint;
    }

    public int getShowLines() {
        return showLines;
    }

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with createFromParcel. Changing it in one place only
        // would swap maxLength, inputType and showLines, or the three strings.
        dest.writeInt(maxLength);
        dest.writeInt(inputType);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(hint);
        dest.writeInt(showLines);
    }

    public static final Creator<InputEntity> CREATOR = new Creator<InputEntity>() {
        @Override
        public InputEntity createFromParcel(Parcel in) {
            // Java evaluates arguments from left to right, so each read lands in the constructor
            // parameter written at the same position.
            return new InputEntity(in.readInt(), in.readInt(), in.readString(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public InputEntity[] newArray(int size) {
            // The array is filled with nulls and returned for the framework to populate.
            return new InputEntity[size];
        }
    };
}
