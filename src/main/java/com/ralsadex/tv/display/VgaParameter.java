/*
 * Mutable holder of a VGA input's horizontal and vertical position, clock and phase, passed across
 * Binder as four ints.
 */
package com.ralsadex.tv.display;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Position, clock and phase of a VGA (PC) input.
 */
public class VgaParameter implements Parcelable {
    public int hPosition;
    public int vPosition;
    public int clock;
    public int phase;

    public VgaParameter() {
    }

    /**
     * Reads in the write order hPosition, vPosition, clock, phase; reordering either side would
     * hand, say, the clock value to vPosition.
     */
    protected VgaParameter(Parcel in) {
        hPosition = in.readInt();
        vPosition = in.readInt();
        clock = in.readInt();
        phase = in.readInt();
    }

    public static final Creator<VgaParameter> CREATOR = new Creator<VgaParameter>() {
        @Override
        public VgaParameter createFromParcel(Parcel in) {
            return new VgaParameter(in);
        }

        @Override
        public VgaParameter[] newArray(int size) {
            return new VgaParameter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hPosition);
        dest.writeInt(vPosition);
        dest.writeInt(clock);
        dest.writeInt(phase);
    }
}
