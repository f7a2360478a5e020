/*
 * Holds the unicable configuration as four ints: whether it is supported, whether it is available,
 * a pin code and an in-use value. TSatManager.getUnicableConfig returns one rebuilt through
 * CREATOR. Its fields are public as well as reachable through accessors, so callers can write them
 * directly. The Parcel constructor and writeToParcel must use the same field order.
 */
package com.ralsadex.dtv.satellite;

import android.os.Parcel;
import android.os.Parcelable;

public class TUnicableConfig implements Parcelable {
    /**
     * Public fields mean writes can bypass the setters; either way the field value is what gets
     * parcelled.
     */
    public int isSupported;
    public int available;
    public int pinCode;
    public int inUse;

    public int getIsSupported() {
        return isSupported;
    }

    public void setIsSupported(int isSupported) {
        this.isSupported = isSupported;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public int getPinCode() {
        return pinCode;
    }

    public void setPinCode(int pinCode) {
        this.pinCode = pinCode;
    }

    public int getInUse() {
        return inUse;
    }

    public void setInUse(int inUse) {
        this.inUse = inUse;
    }

    /**
     * The pincode argument is stored in pinCode. The argument order matches the parcel order.
     */
    public TUnicableConfig(int isSupported, int available, int pincode, int inUse) {
        this.isSupported = isSupported;
        this.available = available;
        this.pinCode = pincode;
        this.inUse = inUse;
    }

    public TUnicableConfig() {

    }

    /**
     * Reads isSupported, available, pinCode and inUse in that order, the same order writeToParcel
     * uses further down.
     */
    protected TUnicableConfig(Parcel in) {
        isSupported = in.readInt();
        available = in.readInt();
        pinCode = in.readInt();
        inUse = in.readInt();
    }

    @Override
    public String toString() {
        return "TSatelliteUbInfo{" +
                "isSupported=" + isSupported +
                ", available=" + available +
                ", pincode=" + pinCode +
                ", inUse=" + inUse +
                '}';
    }

    public static final Creator<TUnicableConfig> CREATOR = new Creator<TUnicableConfig>() {
        @Override
        public TUnicableConfig createFromParcel(Parcel in) {
            return new TUnicableConfig(in);
        }

        @Override
        public TUnicableConfig[] newArray(int size) {
            return new TUnicableConfig[size];
        }
    };

    /**
     * The field order here has to stay identical to the Parcel constructor's, even though the two
     * methods sit apart in the class.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isSupported);
        dest.writeInt(available);
        dest.writeInt(pinCode);
        dest.writeInt(inUse);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
