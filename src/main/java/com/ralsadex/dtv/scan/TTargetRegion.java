/*
 * Carries a region name, a country code and three region codes as a mutable value that Android can
 * pass between components through a Parcel. writeToParcel and the Parcel constructor move the five
 * fields in one fixed order (name, country, level 1, level 2, level 3), and CREATOR uses that
 * constructor to rebuild an instance on the receiving side.
 */
package com.ralsadex.dtv.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class TTargetRegion implements Parcelable {
    private static final String TAG = "TTargetRegion";

    private String mRegionName;
    private int mCountryCode;
    /**
     * With the no-argument constructor the three level codes start at -1, while the country code
     * starts at 0 and the name at null.
     */
    private int mRegionCodeLevel1 = -1;
    private int mRegionCodeLevel2 = -1;
    private int mRegionCodeLevel3 = -1;

    public TTargetRegion() {
    }

    public TTargetRegion(int countryCode, String regionName, int regionCodeLevel1, int regionCodeLevel2, int regionCodeLevel3) {
        mCountryCode = countryCode;
        mRegionName = regionName;
        mRegionCodeLevel1 = regionCodeLevel1;
        mRegionCodeLevel2 = regionCodeLevel2;
        mRegionCodeLevel3 = regionCodeLevel3;
    }

    public String getRegionName() {
        return mRegionName;
    }

    public void setRegionName(String regionName) {
        mRegionName = regionName;
    }

    public int getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(int countryCode) {
        mCountryCode = countryCode;
    }

    public int getRegionCodeLevel1() {
        return mRegionCodeLevel1;
    }

    public void setRegionCodeLevel1(int regionCodeLevel1) {
        mRegionCodeLevel1 = regionCodeLevel1;
    }

    public int getRegionCodeLevel2() {
        return mRegionCodeLevel2;
    }

    public void setRegionCodeLevel2(int regionCodeLevel2) {
        mRegionCodeLevel2 = regionCodeLevel2;
    }

    public int getRegionCodeLevel3() {
        return mRegionCodeLevel3;
    }

    public void setRegionCodeLevel3(int regionCodeLevel3) {
        mRegionCodeLevel3 = regionCodeLevel3;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing the order or count
     * in only one of the two shifts every later value, for example putting the country code into
     * level 1.
     */
    protected TTargetRegion(Parcel in) {
        mRegionName = in.readString();
        mCountryCode = in.readInt();
        mRegionCodeLevel1 = in.readInt();
        mRegionCodeLevel2 = in.readInt();
        mRegionCodeLevel3 = in.readInt();
    }

    public static final Creator<TTargetRegion> CREATOR = new Creator<TTargetRegion>() {
        @Override
        public TTargetRegion createFromParcel(Parcel in) {
            return new TTargetRegion(in);
        }

        @Override
        public TTargetRegion[] newArray(int size) {
            return new TTargetRegion[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because only a string and ints are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so an unset name comes back as null.
        dest.writeString(mRegionName);
        dest.writeInt(mCountryCode);
        dest.writeInt(mRegionCodeLevel1);
        dest.writeInt(mRegionCodeLevel2);
        dest.writeInt(mRegionCodeLevel3);
    }

}
