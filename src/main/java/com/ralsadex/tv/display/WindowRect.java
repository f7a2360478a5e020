/*
 * Mutable window rectangle (x, y, width, height, all ints) passed across Binder; the public fields
 * carry no range checks.
 */
package com.ralsadex.tv.display;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A display window on the panel, in panel pixels.
 */
public class WindowRect implements Parcelable {
    public int x;
    public int y;
    public int width;
    public int height;

    public WindowRect() {
    }

    /**
     * Must read x, y, width, height in the order writeToParcel writes them; for example, a window
     * at 0,0 of 1920 by 1080 travels as the four ints 0, 0, 1920, 1080.
     */
    protected WindowRect(Parcel in) {
        x = in.readInt();
        y = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<WindowRect> CREATOR = new Creator<WindowRect>() {
        @Override
        public WindowRect createFromParcel(Parcel in) {
            return new WindowRect(in);
        }

        @Override
        public WindowRect[] newArray(int size) {
            return new WindowRect[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
