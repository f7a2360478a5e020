/*
 * Holds one red, green and blue triple as public ints and parcels it as three ints in R, G, B
 * order.
 */
package com.ralsadex.tv.pq;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A red, green and blue value triple (white balance, gamma or color space point).
 */
public class VideoColorInfo implements Parcelable {
    public int R;
    public int G;
    public int B;

    /**
     * Stores the values as given, with no range check.
     */
    public VideoColorInfo(int R, int G, int B) {
        this.R = R;
        this.G = G;
        this.B = B;
    }

    /**
     * Reads R, G, then B, matching writeToParcel; for example, 128, 64, 255 written comes back as
     * R 128, G 64, B 255.
     */
    protected VideoColorInfo(Parcel in) {
        R = in.readInt();
        G = in.readInt();
        B = in.readInt();
    }

    public static final Creator<VideoColorInfo> CREATOR = new Creator<VideoColorInfo>() {
        @Override
        public VideoColorInfo createFromParcel(Parcel in) {
            return new VideoColorInfo(in);
        }

        @Override
        public VideoColorInfo[] newArray(int size) {
            return new VideoColorInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(R);
        dest.writeInt(G);
        dest.writeInt(B);
    }
}
