/*
 * Carries a single file path across a Parcel: writeToParcel and the Parcel constructor write and
 * read that one string, and CREATOR rebuilds instances from a Parcel. The no-argument constructor
 * leaves path null until setPath is called.
 */
package com.ralsadex.ui_mediaCenter.middleware.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SaveCompleteItem implements Parcelable {
    private String path;

    public SaveCompleteItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    protected SaveCompleteItem(Parcel in) {
        path = in.readString();
    }

    public static final Creator<SaveCompleteItem> CREATOR = new Creator<SaveCompleteItem>() {
        @Override
        public SaveCompleteItem createFromParcel(Parcel in) {
            return new SaveCompleteItem(in);
        }

        @Override
        public SaveCompleteItem[] newArray(int size) {
            return new SaveCompleteItem[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
