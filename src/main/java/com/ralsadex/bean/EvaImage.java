package com.ralsadex.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The cut-out image of a segmentation result, as the gesture service hands it over; the app reads
 * nothing of it.
 */
public class EvaImage implements Parcelable {

    public EvaImage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<EvaImage> CREATOR = new Parcelable.Creator<EvaImage>() {
        @Override
        public EvaImage createFromParcel(Parcel source) {
            return new EvaImage();
        }

        @Override
        public EvaImage[] newArray(int size) {
            return new EvaImage[size];
        }
    };
}
