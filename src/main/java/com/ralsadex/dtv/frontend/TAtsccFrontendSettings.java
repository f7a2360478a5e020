/*
 * Holds tuning parameters for the frontend class with the fixed code 3: a frequency kept in the
 * base class plus modulation and symbol rate. Builder collects the values, and build() hands them
 * to the private constructor. Serialization writes five ints explicitly: the type code, standard
 * and frequency, then modulation and symbol rate. readFromParcel and both Parcel constructors
 * consume them in that order.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/** @hide */
public class TAtsccFrontendSettings extends TFrontendSettings {
    static final String TAG = "TAtsccFrontendSettings";
  
    /**
     * modulation parameter for ATSCC
     */
    public int mModulation;
    /**
     * symbolrate parameter for ATSCC
     */ 
    public int mSymbolrate;

    private TAtsccFrontendSettings(int frequency, int modulation, int symbolrate) {
        // The base always receives a fixed 3 and 0 with the frequency; the builder has no setter
        // for either.
        super(3, 0, frequency);
        mModulation = modulation;
        mSymbolrate = symbolrate;
    }

    /**
     * Get modulation parameter.
     */
    public int getModulation() {
        return mModulation;
    }

    /**
     *get symbolrate parameter.
     */
    public int getSymbolrate() {
        return mSymbolrate;
    }

    /**
     * Builds a new builder for {@link TAtsccFrontendSettings}.
     */
    public static Builder builder() {
        return new Builder();
    }

    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes the three base fields directly rather than calling the superclass. Any change to
        // the base layout therefore has to be repeated here and in readFromParcel.
        dest.writeInt(mFrontendType);
        dest.writeInt(mStandard);
        dest.writeInt(mFrequency);
        dest.writeInt(mModulation);
        dest.writeInt(mSymbolrate);
    }

    /** @hide */
    public static final Parcelable.Creator<TFrontendSettings> CREATOR =
            new Parcelable.Creator<TFrontendSettings>() {
                @Override
                public TFrontendSettings createFromParcel(Parcel in) {
                    // Logs each unparcel at debug level under this class's tag.
                    Log.d(TAG, "createFromParcel TAtscFrontendSettings");
                    return new TAtsccFrontendSettings(in);
                }

                @Override
                public TFrontendSettings[] newArray(int size) {
                    return new TAtsccFrontendSettings[size];
                }
            };

    protected TAtsccFrontendSettings(Parcel in)
    {
        super(in);
        // Reads modulation, then symbol rate, the same order writeToParcel uses after the base
        // values.
        mModulation = in.readInt();
        mSymbolrate = in.readInt();
    }

    /** @hide */
    protected TAtsccFrontendSettings(Parcel in, int frontendType) {
        super(in, frontendType);
        mModulation = in.readInt();
        mSymbolrate = in.readInt();
    }

    /** @hide */
    @Override
    protected void readFromParcel(Parcel source)
    {
        // Overwrites every field, base ones included, from five consecutive ints.
        mFrontendType = source.readInt();
        mStandard = source.readInt();
        mFrequency = source.readInt();
        mModulation = source.readInt();
        mSymbolrate = source.readInt();
    }
    
    @Override
    public String toString() 
    {    	
    	String objName = "TAtsccFrontendSettings";        
	
	    // Lists the two subclass fields before the base values.
	    return objName + "{"  +
                 ", mModulation=" + mModulation +
                 ", mSymbolrate=" + mSymbolrate +
                 ", mFrontendType=" + mFrontendType +
                 ", mStandard=" + mStandard +
                 ", mFrequency=" + mFrequency +
                "}";
    }

    /**
     * Builds a {@link TAtsccFrontendSettings} with the specified parameters.
     */
    public static class Builder {
        /**
         * Builder fields stay 0 until their setter is called, so build() with no setters gives
         * frequency, modulation and symbol rate of 0.
         */
        private int mFreq;
        private int mModulation;
        private int mSymbolrate;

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
         * set symbolrate parameter
         */
        public Builder setSymbolrate(int symb) {
            mSymbolrate = symb;
            return this;
        }

        public TAtsccFrontendSettings build() {
            // Frequency comes first, matching the private constructor's parameter order.
            return new TAtsccFrontendSettings(
                    mFreq, mModulation, mSymbolrate);
        }
    }
}
