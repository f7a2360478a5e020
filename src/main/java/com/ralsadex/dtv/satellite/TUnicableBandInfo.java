/*
 * Pairs a band index with a band frequency, both plain ints. It is the element type of the list
 * that TSatManager.getUnicableBandFreqList returns. It is sent over the binder as two ints, index
 * first and frequency second.
 */
package com.ralsadex.dtv.satellite;

import android.os.Parcel;
import android.os.Parcelable;

public class TUnicableBandInfo implements Parcelable {
    private int bandIndex;
    private int bandFreq;

    public TUnicableBandInfo() {

    }

    public TUnicableBandInfo(int bandIndex, int bandFreq) {
        this.bandIndex = bandIndex;
        this.bandFreq = bandFreq;
    }

    public int getBandIndex() {
        return bandIndex;
    }

    public void setBandIndex(int bandIndex) {
        this.bandIndex = bandIndex;
    }

    public int getBandFreq() {
        return bandFreq;
    }

    public void setBandFreq(int bandFreq) {
        this.bandFreq = bandFreq;
    }

    /**
     * Reads bandIndex before bandFreq, matching writeToParcel; swapping either side would silently
     * trade the two values.
     */
    protected TUnicableBandInfo(Parcel in) {
        bandIndex = in.readInt();
        bandFreq = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bandIndex);
        dest.writeInt(bandFreq);;
    }

    @Override
    public String toString() {
        return "TUnicableBandInfo{" +
                "bandIndex=" + bandIndex +
                ", bandFreq=" + bandFreq +
                '}';
    }

    /**
     * Needed so the binder can rebuild each list element on the receiving side.
     */
    public static final Creator<TUnicableBandInfo> CREATOR = new Creator<TUnicableBandInfo>() {
        @Override
        public TUnicableBandInfo createFromParcel(Parcel in) {
            return new TUnicableBandInfo(in);
        }

        @Override
        public TUnicableBandInfo[] newArray(int size) {
            return new TUnicableBandInfo[size];
        }
    };

}
