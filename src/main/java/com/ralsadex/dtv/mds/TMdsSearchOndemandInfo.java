/*
 * Carries an on-demand search result across processes as a Parcelable. CREATOR rebuilds it through
 * the Parcel constructor, which must mirror writeToParcel in the types and order of what it reads.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An on-demand search result of the MDS service.
 */
public class TMdsSearchOndemandInfo implements Parcelable {

    public TMdsSearchOndemandInfo() {
    }

    protected TMdsSearchOndemandInfo(Parcel in) {

    }

    public static final Creator<TMdsSearchOndemandInfo> CREATOR = new Creator<TMdsSearchOndemandInfo>() {
        @Override
        public TMdsSearchOndemandInfo createFromParcel(Parcel in) {
            return new TMdsSearchOndemandInfo(in);
        }

        @Override
        public TMdsSearchOndemandInfo[] newArray(int size) {
            return new TMdsSearchOndemandInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The result has no fields, so the parcel gets no data and the copy read back is an empty
     * instance.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
