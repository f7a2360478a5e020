/*
 * Holds video attributes as three ints (horizontal, vertical and aspect ratio) and carries them
 * between processes as a Parcelable. TMdsAttributes keeps one of these. Its parcel form is three
 * ints, always in the order horizontal, vertical, aspect ratio.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

public class TMdsAttrVideo implements Parcelable {

    public int horizontal;

    public int vertical;

    public int aspectRatio;

    /**
     * All three values start at 0.
     */
    public TMdsAttrVideo() {
    }

    public TMdsAttrVideo(int horizontal, int vertical, int aspectRatio) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.aspectRatio = aspectRatio;
    }

    public int getHorizontal() {
        return horizontal;
    }

    public void setHorizontal(int horizontal) {
        this.horizontal = horizontal;
    }

    public int getVertical() {
        return vertical;
    }

    public void setVertical(int vertical) {
        this.vertical = vertical;
    }

    public int getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public String toString() {
        return "TMdsAttrVideo{" +
                "horizontal=" + horizontal +
                ", vertical=" + vertical +
                ", aspectRatio=" + aspectRatio +
                '}';
    }

    /**
     * Reads the three ints in the order writeToParcel writes them. Swapping any two reads would,
     * for example, exchange width and height.
     */
    protected TMdsAttrVideo(Parcel in) {
        horizontal = in.readInt();
        vertical = in.readInt();
        aspectRatio = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(horizontal);
        dest.writeInt(vertical);
        dest.writeInt(aspectRatio);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * TMdsAttributes reads a nested instance through this creator when it calls readParcelable.
     */
    public static final Creator<TMdsAttrVideo> CREATOR = new Creator<TMdsAttrVideo>() {
        @Override
        public TMdsAttrVideo createFromParcel(Parcel in) {
            return new TMdsAttrVideo(in);
        }

        @Override
        public TMdsAttrVideo[] newArray(int size) {
            return new TMdsAttrVideo[size];
        }
    };
}
