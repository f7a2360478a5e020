/*
 * Passes the recording's video track through a Parcel. CREATOR builds each copy with the Parcel
 * constructor, which must read exactly what writeToParcel writes, in the same order.
 */
package com.ralsadex.dtv.pvr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video track of the recording being played back.
 */
public class TPvrVideoTrackInfo implements Parcelable {

    public TPvrVideoTrackInfo() {
    }

    protected TPvrVideoTrackInfo(Parcel in) {

    }

    public static final Creator<TPvrVideoTrackInfo> CREATOR = new Creator<TPvrVideoTrackInfo>() {
        @Override
        public TPvrVideoTrackInfo createFromParcel(Parcel in) {
            return new TPvrVideoTrackInfo(in);
        }

        @Override
        public TPvrVideoTrackInfo[] newArray(int size) {
            return new TPvrVideoTrackInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The track holds no fields, so nothing is written and a received track is a new empty
     * instance.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
