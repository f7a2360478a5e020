/*
 * Lets the user selection travel in a Parcel. CREATOR builds the received copy through the Parcel
 * constructor, whose reads must match writeToParcel's writes one for one and in order.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user selection sent to the MDS service.
 */
public class TMdsUserSelection implements Parcelable {

    public TMdsUserSelection() {
    }

    protected TMdsUserSelection(Parcel in) {

    }

    public static final Creator<TMdsUserSelection> CREATOR = new Creator<TMdsUserSelection>() {
        @Override
        public TMdsUserSelection createFromParcel(Parcel in) {
            return new TMdsUserSelection(in);
        }

        @Override
        public TMdsUserSelection[] newArray(int size) {
            return new TMdsUserSelection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Since the selection holds no fields, nothing is written, and the service side receives an
     * empty instance.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
