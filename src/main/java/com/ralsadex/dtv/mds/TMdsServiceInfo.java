/*
 * Moves the service entry through a Parcel. CREATOR calls the Parcel constructor for each copy,
 * and that constructor must read exactly what writeToParcel writes, in the same order.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A service of the MDS service.
 */
public class TMdsServiceInfo implements Parcelable {

    public TMdsServiceInfo() {
    }

    protected TMdsServiceInfo(Parcel in) {

    }

    public static final Creator<TMdsServiceInfo> CREATOR = new Creator<TMdsServiceInfo>() {
        @Override
        public TMdsServiceInfo createFromParcel(Parcel in) {
            return new TMdsServiceInfo(in);
        }

        @Override
        public TMdsServiceInfo[] newArray(int size) {
            return new TMdsServiceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No fields exist on the type, so nothing is written and each received service is an empty
     * object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
