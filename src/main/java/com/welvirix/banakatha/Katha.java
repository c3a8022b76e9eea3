/*
 * Keeps one story's drawable resource id, title and text, fixed at construction, and flattens them
 * into a Parcel so an Intent extra can carry them between activities; CREATOR rebuilds an equal
 * Katha from the same three values.
 */
package com.welvirix.banakatha;

import android.os.Parcel;
import android.os.Parcelable;

/** One story: its picture, title and text, parcelled into KathaActivity's Intent. */
public class Katha implements Parcelable {
    private final int mImageResource;
    private final String mTitle;
    private final String mText;

    public Katha(int imageResource, String title, String text) {
        mImageResource = imageResource;
        mTitle = title;
        mText = text;
    }

    public static final Creator<Katha> CREATOR = new Creator<Katha>() {
        @Override
        public Katha createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads run int, title, text; this must
            // stay the order writeToParcel writes them, or the title and text come back swapped.
            return new Katha(in.readInt(), in.readString(), in.readString());
        }

        @Override
        public Katha[] newArray(int size) {
            return new Katha[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mImageResource);
        dest.writeString(mTitle);
        dest.writeString(mText);
    }

    public int getImageResource() {
        return mImageResource;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getText() {
        return mText;
    }
}
