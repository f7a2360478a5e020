/*
 * Parcelable payload for picture-quality callbacks that holds no fields, so writeToParcel writes
 * nothing and the Parcel constructor reads nothing; it crosses Binder as an empty object.
 */
package com.ralsadex.tv.pq;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The data a picture-quality event carries to ITvPqCallback.
 */
public class TvPqCallbackParameter implements Parcelable {

    public TvPqCallbackParameter() {
    }

    /**
     * Any field added must be read here in the order writeToParcel writes it.
     */
    protected TvPqCallbackParameter(Parcel in) {

    }

    public static final Creator<TvPqCallbackParameter> CREATOR = new Creator<TvPqCallbackParameter>() {
        @Override
        public TvPqCallbackParameter createFromParcel(Parcel in) {
            return new TvPqCallbackParameter(in);
        }

        @Override
        public TvPqCallbackParameter[] newArray(int size) {
            return new TvPqCallbackParameter[size];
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
