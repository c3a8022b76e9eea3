package com.welvirix.banakatha;

import android.os.Parcel;
import android.os.Parcelable;

/** One story: its picture, title (text1) and text (text2), parcelled into KathaActivity's Intent. */
public class Katha implements Parcelable {
    private final int mImageResource;
    private final String mText1;
    private final String mText2;

    public Katha(int imageResource, String text1, String text2) {
        mImageResource = imageResource;
        mText1 = text1;
        mText2 = text2;
    }

    public static final Creator<Katha> CREATOR = new Creator<Katha>() {
        @Override
        public Katha createFromParcel(Parcel in) {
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
        dest.writeString(mText1);
        dest.writeString(mText2);
    }

    public int getImageResource() {
        return mImageResource;
    }

    public String getText1() {
        return mText1;
    }

    public String getText2() {
        return mText2;
    }
}
