/*
 * Parcelable holder for TV input video information with no fields: writeToParcel writes nothing
 * and the Parcel constructor reads nothing, so an instance crosses Binder as an empty object.
 */
package com.ralsadex.tv.display;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Video information of a TV input as the display service reports it.
 */
public class TvInputVideoInfo implements Parcelable {

    public TvInputVideoInfo() {
    }

    /**
     * Any field added must be read here in the order writeToParcel writes it.
     */
    protected TvInputVideoInfo(Parcel in) {

    }

    public static final Creator<TvInputVideoInfo> CREATOR = new Creator<TvInputVideoInfo>() {
        @Override
        public TvInputVideoInfo createFromParcel(Parcel in) {
            return new TvInputVideoInfo(in);
        }

        @Override
        public TvInputVideoInfo[] newArray(int size) {
            return new TvInputVideoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
