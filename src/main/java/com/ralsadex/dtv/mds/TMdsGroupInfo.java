/*
 * Sends the content group through a Parcel. CREATOR makes each copy with the Parcel constructor,
 * which must read back what writeToParcel writes, field for field and in order.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A content group of the MDS service.
 */
public class TMdsGroupInfo implements Parcelable {

    public TMdsGroupInfo() {
    }

    protected TMdsGroupInfo(Parcel in) {

    }

    public static final Creator<TMdsGroupInfo> CREATOR = new Creator<TMdsGroupInfo>() {
        @Override
        public TMdsGroupInfo createFromParcel(Parcel in) {
            return new TMdsGroupInfo(in);
        }

        @Override
        public TMdsGroupInfo[] newArray(int size) {
            return new TMdsGroupInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written because the type holds no fields, so each received group is empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
