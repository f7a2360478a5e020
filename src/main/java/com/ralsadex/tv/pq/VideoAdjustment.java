/*
 * Holds a five-point curve as public ints, one per 25 percent step from 0 to 100, and parcels them
 * as five ints in ascending order.
 */
package com.ralsadex.tv.pq;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The five points of a picture-quality curve (0, 25, 50, 75 and 100 percent).
 */
public class VideoAdjustment implements Parcelable {
    public int point0;
    public int point25;
    public int point50;
    public int point75;
    public int point100;

    /**
     * Takes the points in ascending order with no range or ordering check; for example, 0, 20, 50,
     * 80, 100 stores point25 as 20.
     */
    public VideoAdjustment(int point0, int point25, int point50, int point75, int point100) {
        this.point0 = point0;
        this.point25 = point25;
        this.point50 = point50;
        this.point75 = point75;
        this.point100 = point100;
    }

    /**
     * Reads point0 through point100 in the same ascending order writeToParcel writes them; any
     * mismatch shifts every later point.
     */
    protected VideoAdjustment(Parcel in) {
        point0 = in.readInt();
        point25 = in.readInt();
        point50 = in.readInt();
        point75 = in.readInt();
        point100 = in.readInt();
    }

    public static final Creator<VideoAdjustment> CREATOR = new Creator<VideoAdjustment>() {
        @Override
        public VideoAdjustment createFromParcel(Parcel in) {
            return new VideoAdjustment(in);
        }

        @Override
        public VideoAdjustment[] newArray(int size) {
            return new VideoAdjustment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(point0);
        dest.writeInt(point25);
        dest.writeInt(point50);
        dest.writeInt(point75);
        dest.writeInt(point100);
    }
}
