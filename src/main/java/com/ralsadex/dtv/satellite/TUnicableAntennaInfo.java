/*
 * Carries the unicable antenna state as six ints: antenna type, band count, current band index,
 * current band frequency index, current band pin and a flag for the bi-command.
 * TSatManager.getUnicableAntennaInfo receives it and setUnicableAntennaInfo sends it over the
 * binder. The setters and constructors do no range checks, so the service side alone decides which
 * values are valid. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.ralsadex.dtv.satellite;

import android.os.Parcel;
import android.os.Parcelable;

public class TUnicableAntennaInfo implements Parcelable {
    protected int antennaType;
    protected int bandCount;
    protected int curBandIndex;
    protected int curBandFreqIndex;
    protected int curBandPin;
    protected int biCommandEnable;

    /**
     * Arguments follow the field and parcel order exactly, so a positional call matches the wire
     * layout.
     */
    public TUnicableAntennaInfo(int antennaType, int bandCount, int curBandIndex,
                                int curBandFreqIndex, int curBandPin, int biCommandEnable) {
        this.antennaType = antennaType;
        this.bandCount = bandCount;
        this.curBandIndex = curBandIndex;
        this.curBandFreqIndex = curBandFreqIndex;
        this.curBandPin = curBandPin;
        this.biCommandEnable = biCommandEnable;
    }

    /**
     * Every field starts at 0 until it is set.
     */
    public TUnicableAntennaInfo() {

    }

    public int getAntennaType() {
        return antennaType;
    }

    public void setAntennaType(int antennaType) {
        this.antennaType = antennaType;
    }

    public int getBandCount() {
        return bandCount;
    }

    public void setBandCount(int bandCount) {
        this.bandCount = bandCount;
    }

    public int getCurBandIndex() {
        return curBandIndex;
    }

    public void setCurBandIndex(int curBandIndex) {
        this.curBandIndex = curBandIndex;
    }

    public int getCurBandFreqIndex() {
        return curBandFreqIndex;
    }

    public void setCurBandFreqIndex(int curBandFreqIndex) {
        this.curBandFreqIndex = curBandFreqIndex;
    }

    public int getCurBandPin() {
        return curBandPin;
    }

    public void setCurBandPin(int curBandPin) {
        this.curBandPin = curBandPin;
    }

    public int getBiCommandEnable() {
        return biCommandEnable;
    }

    public void setBiCommandEnable(int biCommandEnable) {
        this.biCommandEnable = biCommandEnable;
    }

    /**
     * Reads the six ints in declaration order; they have to stay in step with writeToParcel, since
     * a Parcel has no field names.
     */
    protected TUnicableAntennaInfo(Parcel in) {
        antennaType = in.readInt();
        bandCount = in.readInt();
        curBandIndex = in.readInt();
        curBandFreqIndex = in.readInt();
        curBandPin = in.readInt();
        biCommandEnable = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same six ints, in the same order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(antennaType);
        dest.writeInt(bandCount);
        dest.writeInt(curBandIndex);
        dest.writeInt(curBandFreqIndex);
        dest.writeInt(curBandPin);
        dest.writeInt(biCommandEnable);
    }

    @Override
    public String toString() {
        return "TUnicableAntennaInfo{" +
                "antennaType=" + antennaType +
                ", bandCount=" + bandCount +
                ", curBandIndex=" + curBandIndex +
                ", curBandFreqIndex=" + curBandFreqIndex +
                ", curBandPin=" + curBandPin +
                ", biCommandEnable=" + biCommandEnable +
                '}';
    }

    public static final Creator<TUnicableAntennaInfo> CREATOR = new Creator<TUnicableAntennaInfo>() {
        @Override
        public TUnicableAntennaInfo createFromParcel(Parcel in) {
            return new TUnicableAntennaInfo(in);
        }

        @Override
        public TUnicableAntennaInfo[] newArray(int size) {
            return new TUnicableAntennaInfo[size];
        }
    };

}
