/*
 * Wraps a single person-present flag as a Parcelable, sent as one byte so that
 * EvaDisposeResultInfo can nest it in its own parcel.
 */
package com.ralsadex.model.dispatch;

import android.os.Parcel;
import android.os.Parcelable;

public class HasPersonInfo implements Parcelable {

    private boolean isHasPerson; //是否有人检测

    public HasPersonInfo() {
    }

    public boolean isHasPerson() {
        return isHasPerson;
    }

    public void setHasPerson(boolean hasPerson) {
        isHasPerson = hasPerson;
    }


    @Override
    public String toString() {
        return "HasPersonInfo{" +
                "isHasPerson=" + isHasPerson +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false; readFromParcel and the Parcel constructor treat any
        // nonzero byte as true, so both sides must keep this one-byte layout.
        dest.writeByte(this.isHasPerson ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        this.isHasPerson = source.readByte() != 0;
    }

    protected HasPersonInfo(Parcel in) {
        this.isHasPerson = in.readByte() != 0;
    }

    public static final Parcelable.Creator<HasPersonInfo> CREATOR = new Parcelable.Creator<HasPersonInfo>() {
        @Override
        public HasPersonInfo createFromParcel(Parcel source) {
            return new HasPersonInfo(source);
        }

        @Override
        public HasPersonInfo[] newArray(int size) {
            return new HasPersonInfo[size];
        }
    };
}
