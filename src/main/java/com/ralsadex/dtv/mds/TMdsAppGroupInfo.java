/*
 * Lets the application group cross processes as a Parcelable. CREATOR rebuilds each copy through
 * the Parcel constructor, whose reads must match writeToParcel's writes in type and order.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An application group of the MDS service.
 */
public class TMdsAppGroupInfo implements Parcelable {

    public TMdsAppGroupInfo() {
    }

    protected TMdsAppGroupInfo(Parcel in) {

    }

    public static final Creator<TMdsAppGroupInfo> CREATOR = new Creator<TMdsAppGroupInfo>() {
        @Override
        public TMdsAppGroupInfo createFromParcel(Parcel in) {
            return new TMdsAppGroupInfo(in);
        }

        @Override
        public TMdsAppGroupInfo[] newArray(int size) {
            return new TMdsAppGroupInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * With no fields, this writes nothing, and a received group is a new empty instance.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
