/*
 * Carries the body pose as one int and parcels it by writing and reading that single value.
 */
package com.ralsadex.bean.body;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * body attribute data result
 */
public class EvaBodyAttribute implements Parcelable {

    // 身体pose
    public int pose;

    public EvaBodyAttribute() {
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pose);
    }
    /**
     * Overwrites pose on an existing object with the next int in the parcel; the constructor below
     * does the same for new objects made by CREATOR.
     */
    public void readFromParcel(Parcel source) {
        this.pose = source.readInt();
    }
    protected EvaBodyAttribute(Parcel in) {
        this.pose = in.readInt();
    }
    public static final Parcelable.Creator<EvaBodyAttribute> CREATOR = new Parcelable.Creator<EvaBodyAttribute>() {
        @Override
        public EvaBodyAttribute createFromParcel(Parcel source) {
            return new EvaBodyAttribute(source);
        }

        @Override
        public EvaBodyAttribute[] newArray(int size) {
            return new EvaBodyAttribute[size];
        }
    };
}
