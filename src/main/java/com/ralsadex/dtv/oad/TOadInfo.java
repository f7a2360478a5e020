/*
 * Sends the download information through a Parcel. CREATOR makes each copy with the Parcel
 * constructor, which must read what writeToParcel writes, in the same types and order.
 */
package com.ralsadex.dtv.oad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Information on an over-the-air software download.
 */
public class TOadInfo implements Parcelable {

    public TOadInfo() {
    }

    protected TOadInfo(Parcel in) {

    }

    public static final Creator<TOadInfo> CREATOR = new Creator<TOadInfo>() {
        @Override
        public TOadInfo createFromParcel(Parcel in) {
            return new TOadInfo(in);
        }

        @Override
        public TOadInfo[] newArray(int size) {
            return new TOadInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The type holds no fields, so nothing is written and every copy read back is empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
