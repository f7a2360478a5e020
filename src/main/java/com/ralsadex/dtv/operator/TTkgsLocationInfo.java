/*
 * Holds one TKGS location entry as a Parcelable: a tuning record with delivery type, satellite id,
 * frequency, symbol rate, polarization, modulation, bandwidth and PID. These entries pass through
 * getTkgsLocationList, addTkgsLocation and updateTkgsLocation. All fields are ints, with no unit
 * or range checks here. The parcel layout places modulation and bandwidth before polarize, which
 * differs from declaration order; reader and writer agree, and any side reading this parcel must
 * follow the same sequence.
 */
package com.ralsadex.dtv.operator;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Tkgs Location List Info
 */
public class TTkgsLocationInfo implements Parcelable {

    public int uniqueId;
    /**
     * Visibility is stored as an int, not a boolean; the bAll argument of getTkgsLocationList
     * decides whether entries marked invisible are included.
     */
    public int bVisible;
    public int deliveryType;
    public int satId;
    public int frequency;
    public int symbolRate;
    public int polarize;
    public int modulation;
    public int bandwidth;
    public int pid;

    /**
     * The argument named visible is stored in bVisible; arguments follow declaration order, not
     * parcel order.
     */
    public TTkgsLocationInfo(int uniqueId, int visible, int deliveryType, int satId, int frequency, int symbolRate, int polarize, int modulation, int bandwidth, int pid) {
        this.uniqueId = uniqueId;
        this.bVisible = visible;
        this.deliveryType = deliveryType;
        this.satId = satId;
        this.frequency = frequency;
        this.symbolRate = symbolRate;
        this.polarize = polarize;
        this.modulation = modulation;
        this.bandwidth = bandwidth;
        this.pid = pid;
    }

    /**
     * Leaves every field at 0 for callers that fill them through setters.
     */
    public TTkgsLocationInfo() {
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public  int getVisible() {
        return bVisible;
    }

    public void setVisible(int visible) {
        this.bVisible = visible;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public int getSatId() {
        return satId;
    }

    public void setSatId(int satId) {
        this.satId = satId;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getSymbolRate() {
        return symbolRate;
    }

    public void setSymbolRate(int symbolRate) {
        this.symbolRate = symbolRate;
    }

    public int getPolarize() {
        return polarize;
    }

    public void setPolarize(int polarize) {
        this.polarize = polarize;
    }

    public int getModulation() {
        return modulation;
    }

    public void setModulation(int modulation) {
        this.modulation = modulation;
    }

    public int getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(int bandwidth) {
        this.bandwidth = bandwidth;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        return "TTkgsLocationInfo{" +
                "uniqueId=" + uniqueId +
                ", bVisible=" + bVisible +
                ", deliveryType=" + deliveryType +
                ", satId=" + satId +
                ", frequency=" + frequency +
                ", symbolRate=" + symbolRate +
                ", polarize=" + polarize +
                ", modulation=" + modulation +
                ", bandwidth=" + bandwidth +
                ", pid=" + pid +
                '}';
    }

    /**
     * Reads polarize after bandwidth, matching writeToParcel field for field; since ints are
     * untagged, swapping two reads would silently exchange their values.
     */
    protected TTkgsLocationInfo(Parcel in) {
        this.uniqueId = in.readInt();
        this.bVisible = in.readInt();
        this.deliveryType = in.readInt();
        this.satId = in.readInt();
        this.frequency = in.readInt();
        this.symbolRate = in.readInt();
        this.modulation = in.readInt();
        this.bandwidth = in.readInt();
        this.polarize = in.readInt();
        this.pid = in.readInt();
    }

    public static final Creator<TTkgsLocationInfo> CREATOR = new Creator<TTkgsLocationInfo>() {
        @Override
        public TTkgsLocationInfo createFromParcel(Parcel source) {
            return new TTkgsLocationInfo(source);
        }

        @Override
        public TTkgsLocationInfo[] newArray(int size) {
            return new TTkgsLocationInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same ten ints, in the same sequence, that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.uniqueId);
        out.writeInt(this.bVisible);
        out.writeInt(this.deliveryType);
        out.writeInt(this.satId);
        out.writeInt(this.frequency);
        out.writeInt(this.symbolRate);
        out.writeInt(this.modulation);
        out.writeInt(this.bandwidth);
        out.writeInt(this.polarize);
        out.writeInt(this.pid);
    }
}
