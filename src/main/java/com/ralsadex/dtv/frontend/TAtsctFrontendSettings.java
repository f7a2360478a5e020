/*
 * Holds tuning parameters for the frontend class with the fixed code 2: a frequency kept in the
 * base class plus modulation and bandwidth. Builder gathers the values, and build() passes them to
 * the private constructor. Serialization writes five ints explicitly: the type code, standard and
 * frequency, then modulation and bandwidth. readFromParcel and both Parcel constructors read them
 * back in that order.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/** @hide */
public class TAtsctFrontendSettings extends TFrontendSettings {
    static final String TAG = "AtsctFrontendSettings";

    /**
     * modulation parameter for ATSC
     */
    public int mModulation;
    /**
     * Bandwidth parameter for ATSC
     */ 
    public int mBandwidth;

    private TAtsctFrontendSettings(int frequency, int modulation, int bandwidth) {
        // The base always receives a fixed 2 and 0 with the frequency; the builder offers no way
        // to change either.
        super(2, 0, frequency);
        mModulation = modulation;
        mBandwidth = bandwidth;
    }

    /**
     * Get modulation parameter.
     */
    public int getModulation() {
        return mModulation;
    }

    /**
     * get bandwidth parameter.
     */
    public int getBandwidth() {
        return mBandwidth;
    }

    /**
     * Builds a new builder for {@link TAtsctFrontendSettings}.
     */
    public static Builder builder() {
        return new Builder();
    }

    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes the base fields itself instead of delegating to the superclass. The order here
        // must be kept identical in readFromParcel.
        dest.writeInt(mFrontendType);
        dest.writeInt(mStandard);
        dest.writeInt(mFrequency);
        dest.writeInt(mModulation);
        dest.writeInt(mBandwidth);
    }

    /** @hide */
    public static final Parcelable.Creator<TFrontendSettings> CREATOR =
            new Parcelable.Creator<TFrontendSettings>() {
                @Override
                public TFrontendSettings createFromParcel(Parcel in) {
                    // Logs every unparcel at debug level under this class's tag.
                    Log.d(TAG, "createFromParcel TAtscFrontendSettings");
                    return new TAtsctFrontendSettings(in);
                }

                @Override
                public TFrontendSettings[] newArray(int size) {
                    return new TAtsctFrontendSettings[size];
                }
            };

    protected TAtsctFrontendSettings(Parcel in) {
        super(in);
        // Reads modulation, then bandwidth, matching what writeToParcel appends after the base
        // values.
        mModulation = in.readInt();
        mBandwidth = in.readInt();
    }

    /** @hide */
    protected TAtsctFrontendSettings(Parcel in, int frontendType) {
        super(in, frontendType);
        mModulation = in.readInt();
        mBandwidth = in.readInt();
    }

    @Override
    protected void readFromParcel(Parcel source)
    {
        // Replaces all five values, base ones included, from consecutive ints.
        mFrontendType = source.readInt();
        mStandard = source.readInt();
        mFrequency = source.readInt();
        mModulation = source.readInt();
        mBandwidth = source.readInt();
    }
    
    @Override
    public String toString() 
    {    	
    	String objName = "TAtsctFrontendSettings";        
	
	// Prints the subclass fields first, then the three base values.
	return objName + "{" +
                ", mModulation=" + mModulation +
                ", mBandwidth=" + mBandwidth +
                ", mFrontendType=" + mFrontendType +
                ", mStandard=" + mStandard +
                ", mFrequency=" + mFrequency +
                "}";
    }
    /**
     * Builds a {@link TAtsctFrontendSettings} with the specified parameters.
     */
    public static class Builder {
        /**
         * All builder fields are 0 until set.
         */
        private int mFreq;
        private int mModulation;
        private int mBandwidth;

        /**
         * set frequency parameter
         */
        public Builder setFreq(int freq) {
            mFreq = freq;
            return this;
        }

        /**
         * set modulation parameter
         */
        public Builder setModulation(int modulation) {
            mModulation = modulation;
            return this;
        }

        /**
         * set bandwidth parameter
         */
        public Builder setBandwidth(int bandwidth) {
            mBandwidth = bandwidth;
            return this;
        }

        public TAtsctFrontendSettings build() {
            // Frequency comes first, matching the private constructor's parameter order.
            return new TAtsctFrontendSettings(
                    mFreq, mModulation, mBandwidth);
        }
    }
}
