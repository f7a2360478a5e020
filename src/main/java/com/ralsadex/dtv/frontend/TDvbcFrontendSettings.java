/*
 * Holds cable-style tuning parameters: a caller-chosen standard and frequency kept in the base
 * class, plus modulation and symbol rate. Builder gathers the four values, and build() passes them
 * to the private constructor with a fixed code of 5. The parcel layout places symbol rate before
 * modulation, the reverse of the getter and builder order. Every reader here follows that layout.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

/** @hide */
public class TDvbcFrontendSettings extends TFrontendSettings {
    static final String TAG = "DvbcFrontendSettings";

    /**
     * modulation parameter for DVBC.
     */ 
    public int mModulation;
    /**
     * Symbolrate parameter for DVBC.
     */
    public int mSymbolrate;

    private TDvbcFrontendSettings(int std, int frequency, int qam, int symbolrate) {
        // The code 5 is fixed. Unlike most sibling classes, the second base value comes from
        // Builder.setStandard rather than being 0.
        super(5, std, frequency);
        mModulation = qam;
        mSymbolrate = symbolrate;
    }

    /**
     * Get modulation parameter.
     */
    public int getModulation() {
        return mModulation;
    }

    /**
     * Get symbolrate parameter.
     */
    public int getSymbolrate() {
        return mSymbolrate;
    }

    /**
     * Builds a new builder for {@link TDvbcFrontendSettings}.
     */
    public static Builder builder() {
        return new Builder();
    }

    /** @hide */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Symbol rate is written before modulation. For example, a builder given modulation 64 and
        // symbol rate 6875 yields the ints type, std, freq, 6875, 64.
        dest.writeInt(mFrontendType);
        dest.writeInt(mStandard);
        dest.writeInt(mFrequency);
        dest.writeInt(mSymbolrate);
        dest.writeInt(mModulation);
    }

    /** @hide */
    public static final Parcelable.Creator<TFrontendSettings> CREATOR =
            new Parcelable.Creator<TFrontendSettings>() {
                @Override
                public TFrontendSettings createFromParcel(Parcel in) {
                    return new TDvbcFrontendSettings(in);
                }

                @Override
                public TFrontendSettings[] newArray(int size) {
                    return new TDvbcFrontendSettings[size];
                }
            };

    /** @hide */
    protected TDvbcFrontendSettings(Parcel in) {
        super(in);
        // Reads symbol rate, then modulation, matching the write order; swapping these lines would
        // exchange the two values without any error.
        mSymbolrate = in.readInt();
        mModulation = in.readInt();
    }

    /** @hide */
    protected TDvbcFrontendSettings(Parcel in, int frontendType) {
        super(in, frontendType);
        mSymbolrate = in.readInt();
        mModulation = in.readInt();
    }

    /** @hide */
    @Override
    public void readFromParcel(Parcel source) {
        // Overwrites all five values in the same order writeToParcel emits them, base values
        // included.
        mFrontendType = source.readInt();
        mStandard = source.readInt();
        mFrequency = source.readInt();
        mSymbolrate = source.readInt();
        mModulation = source.readInt();
    }
    
    @Override
    public String toString() 
    {    	
        String objName = "TDvbcFrontendSettings";        
	    return objName + "{" +
                 "mModulation=" + mModulation +
                ", mSymbolrate=" + mSymbolrate +
                ", mFrontendType=" + mFrontendType +
                ", mStandard=" + mStandard +
                ", mFrequency=" + mFrequency +
                "}";
    }

    /**
     * Builds a {@link TDvbcFrontendSettings} with the specified parameters.
     */
    public static class Builder {
        /**
         * The standard is the only base value besides frequency that this builder can set; all
         * fields stay 0 until set.
         */
        private int mStandard;
        private int mFrequency;
        private int mModulation;
        private int mSymbolrate;

        /**
         * set standard parameter
         */
        public Builder setStandard(int standard) {
            mStandard = standard;
            return this;
        }

        /**
         * Set frequency parameter
         */
        public Builder setFrequency(int frequency) {
            mFrequency = frequency;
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
         * set symbolrate parameter
         */
        public Builder setSymbolrate(int symbolrate) {
            mSymbolrate = symbolrate;
            return this;
        }

        public TDvbcFrontendSettings build() {
            // The builder's modulation becomes the constructor's qam parameter. The argument order
            // is standard, frequency, modulation, symbol rate.
            return new TDvbcFrontendSettings(mStandard, mFrequency, mModulation, mSymbolrate);
        }
    }
}
