/*
 * Passes the genre through a Parcel: CREATOR builds each copy through the Parcel constructor,
 * which must read exactly what writeToParcel writes, in the same order.
 */
package com.ralsadex.dtv.epg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An EPG genre as the EPG service lists it.
 */
public class TEpgGenreInfo implements Parcelable {

    public TEpgGenreInfo() {
    }

    protected TEpgGenreInfo(Parcel in) {

    }

    public static final Creator<TEpgGenreInfo> CREATOR = new Creator<TEpgGenreInfo>() {
        @Override
        public TEpgGenreInfo createFromParcel(Parcel in) {
            return new TEpgGenreInfo(in);
        }

        @Override
        public TEpgGenreInfo[] newArray(int size) {
            return new TEpgGenreInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The type has no fields, so nothing is written and each copy read back is an empty object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
