package com.ralsadex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The API an AidlResponse answers, as the gesture service hands it over; the app reads nothing of
 * it.
 */
public class AidlAPI implements Parcelable {

    public AidlAPI() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<AidlAPI> CREATOR = new Creator<AidlAPI>() {
        @Override
        public AidlAPI createFromParcel(Parcel source) {
            return new AidlAPI();
        }

        @Override
        public AidlAPI[] newArray(int size) {
            return new AidlAPI[size];
        }
    };
}
