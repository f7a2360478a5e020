/*
 * Holds tuning parameters for the frontend class with the fixed code 12: a frequency kept in the
 * base class plus a bandwidth. Builder collects both values, and build() passes them to the
 * private constructor. The parcel form is four ints: the type code, standard, frequency and
 * bandwidth. writeToParcel, readFromParcel and the two Parcel constructors all use that order.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

/** @hide */
public class TDtmbFrontendSettings extends TFrontendSettings {
    static final String TAG = "DtmbFrontendSettings";

    /**
     * Bandwidth parameter for DTMB.
     */
    public int mBandwidth;

    private TDtmbFrontendSettings(int frequency, int bandwidth) {
        // The base always receives a fixed 12 and 0; only the frequency comes from the caller.
        super(12, 0, frequency);
        mBandwidth = bandwidth;
    }

    /**
     * Get bandwidth parameter.
     */
    public int getBandwidth() {
        return mBandwidth;
    }

    /**
     * Builds a new builder for {@link TDtmbFrontendSettings}.
     */
    public static Builder builder() {
        return new Builder();
    }

    /** @hide */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the base fields directly, followed by the bandwidth, making four ints in total.
        dest.writeInt(mFrontendType);
        dest.writeInt(mStandard);
        dest.writeInt(mFrequency);
        dest.writeInt(mBandwidth);
    }

    /** @hide */
    public static final Parcelable.Creator<TFrontendSettings> CREATOR =
            new Parcelable.Creator<TFrontendSettings>() {
                @Override
                public TFrontendSettings createFromParcel(Parcel in) {
                    return new TDtmbFrontendSettings(in);
                }

                @Override
                public TFrontendSettings[] newArray(int size) {
                    return new TDtmbFrontendSettings[size];
                }
            };

    /** @hide */
    protected TDtmbFrontendSettings(Parcel in) {
        super(in);
        // The bandwidth is the only value read after super(in), matching the last write in
        // writeToParcel.
        mBandwidth = in.readInt();
    }

    /** @hide */
    protected TDtmbFrontendSettings(Parcel in, int frontendType) {
        super(in, frontendType);
        mBandwidth = in.readInt();
    }

    /** @hide */
    @Override
    public void readFromParcel(Parcel source) {
        // Overwrites all four fields, base ones included, in write order.
        mFrontendType = source.readInt();
        mStandard = source.readInt();
        mFrequency = source.readInt();
        mBandwidth = source.readInt();
    }

    @Override
    public String toString() 
    {    	
        String objName = "TDtmbFrontendSettings";        
	    return objName + "{" +
                "mBandwidth=" + mBandwidth +
                ", mFrontendType=" + mFrontendType +
                ", mStandard=" + mStandard +
                ", mFrequency=" + mFrequency +
                '}';
    }    

    /**
     * Builds a {@link TDtmbFrontendSettings} with the specified parameters.
     */
    public static class Builder {
        /**
         * Both builder fields stay 0 until set.
         */
        private int mFrequency;
        private int mBandwidth;

        /**
         * Set frequency parameter
         */
        public Builder setFrequency(int frequency) {
            mFrequency = frequency;
            return this;
        }

        /**
         * Set bandwidth parameter
         */
        public Builder setBandwidth(int bandwidth) {
            mBandwidth = bandwidth;
            return this;
        }

        public TDtmbFrontendSettings build() {
            // Frequency comes first, matching the private constructor's parameter order.
            return new TDtmbFrontendSettings(mFrequency, mBandwidth);
        }
    }
}
