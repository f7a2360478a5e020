/*
 * Holds satellite tuning parameters: a caller-chosen standard and frequency kept in the base
 * class, plus satellite id, operator id, polarization, symbol rate and modulation. Builder gathers
 * all seven values, and build() passes them to the private constructor with the fixed code 6. The
 * parcel form is eight ints: the three base values, then the five satellite fields in declaration
 * order. writeToParcel, readFromParcel and both Parcel constructors share that order.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** @hide */
public class TDvbsFrontendSettings extends TFrontendSettings {
    static final String TAG = "DvbsFrontendSettings";

    /**
     * Polarization codes for setPolarization, whose parameter carries the source-only SatPolarize
     * annotation.
     */
    public static final int POLARIZE_HORIZONTAL = 0;
    public static final int POLARIZE_VERTICAL = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SatPolarize {
    }

    /**
     * The five public fields are also readable through getters and are serialized in exactly this
     * declaration order.
     */
    public int mSatelliteId;
    public int mOperateId;
    public int mPolarization;
    public int mSymbolrate;
    public int mModulation;

    /**
     * Parameter order is standard, frequency, satellite id, operator id, polarization, symbol
     * rate, modulation. build() must pass its fields in this same sequence.
     */
    private TDvbsFrontendSettings(int std, int frequency, int satId, int operatorId,
            int pol, int symb, int modulation) {
        // The code 6 is fixed, while the standard comes from Builder.setStandard.
        super(6, std, frequency);
        mSatelliteId = satId;
        mOperateId = operatorId;
        mPolarization = pol;
        mSymbolrate = symb;
        mModulation = modulation;
    }

    /**
     * Get satellite id parameter.
     */
    public int getSatelliteId() {
        return mSatelliteId;
    }

    /**
     * Get operator id parameter.
     */
    public int getOperateId() {
        return mOperateId;
    }

    /**
     * Get polarization parameter.
     */
    public int getPolarization() {
        return mPolarization;
    }

    /**
     * Get symbolrate parameter.
     */
    public int getSymbolrate() {
        return mSymbolrate;
    }

    /**
     * Get modulation parameter.
     */
    public int getModulation() {
        return mModulation;
    }

    /**
     * Builds a new builder for {@link TDvbsFrontendSettings}.
     */
    public static Builder builder() {
        return new Builder();
    }

    /** @hide */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight ints in all: the three base values first, then the five satellite fields.
        // Inserting a field anywhere requires the same change in all three readers.
        dest.writeInt(mFrontendType);
        dest.writeInt(mStandard);
        dest.writeInt(mFrequency);
        dest.writeInt(mSatelliteId);
        dest.writeInt(mOperateId);
        dest.writeInt(mPolarization);
        dest.writeInt(mSymbolrate);
        dest.writeInt(mModulation);
    }

    /** @hide */
    public static final Parcelable.Creator<TFrontendSettings> CREATOR =
            new Parcelable.Creator<TFrontendSettings>() {
                @Override
                public TFrontendSettings createFromParcel(Parcel in) {
                    return new TDvbsFrontendSettings(in);
                }

                @Override
                public TFrontendSettings[] newArray(int size) {
                    return new TDvbsFrontendSettings[size];
                }
            };

    /** @hide */
    protected TDvbsFrontendSettings(Parcel in) {
        super(in);
        // The five reads after super(in) mirror the last five writes of writeToParcel.
        mSatelliteId = in.readInt();
        mOperateId = in.readInt();
        mPolarization = in.readInt();
        mSymbolrate = in.readInt();
        mModulation = in.readInt();
    }

    /** @hide */
    protected TDvbsFrontendSettings(Parcel in, int frontendType) {
        super(in, frontendType);
        // Same five reads as the single-argument constructor; only the base constructor call
        // differs.
        mSatelliteId = in.readInt();
        mOperateId = in.readInt();
        mPolarization = in.readInt();
        mSymbolrate = in.readInt();
        mModulation = in.readInt();
    }

    /** @hide */
    @Override
    public void readFromParcel(Parcel source) {
        // Overwrites all eight values from consecutive ints, base ones included.
        mFrontendType = source.readInt();
        mStandard = source.readInt();
        mFrequency = source.readInt();
        mSatelliteId = source.readInt();
        mOperateId = source.readInt();
        mPolarization = source.readInt();
        mSymbolrate = source.readInt();
        mModulation = source.readInt();
    }

    @Override
    public String toString() 
    {    	
        String objName = "TDvbsFrontendSettings";        
	    // Lists the satellite fields first, then the base values.
	    return objName + "{" +
                 "mSatelliteId=" + mSatelliteId +
                 ", mOperateId=" + mOperateId +
                 ", mPolarization=" + mPolarization +
                 ", mSymbolrate=" + mSymbolrate +
                 ", mModulation=" + mModulation +
                ", mStandard=" + mStandard +
                ", mFrontendType=" + mFrontendType +

                ", mStandard=" + mStandard +
                ", mFrequency=" + mFrequency +
                '}';
    }

    /**
     * Builds a {@link TDvbsFrontendSettings} with the specified parameters.
     */
    public static class Builder {
        /**
         * Every builder field is 0 until its setter is called. A 0 polarization equals
         * POLARIZE_HORIZONTAL.
         */
        private int mStandard;
        private int mFrequency;
        private int mSatelliteId;
        private int mOperateId;
        private int mPolarization;
        private int mSymbolrate;
        private int mModulation;

        /**
         * Set frequency parameter
         */
        public Builder setFrequency(int frequency) {
            mFrequency = frequency;
            return this;
        }

        /**
         * Set satellite id parameter
         */
        public Builder setSatelliteId(int satId) {
            mSatelliteId = satId;
            return this;
        }

        /**
         * Set operator id parameter
         */
        public Builder setOperateId(int operateId) {
            mOperateId = operateId;
            return this;
        }

        /**
         * Set polarization parameter
         */
        public Builder setPolarization(@SatPolarize int polarization) {
            mPolarization = polarization;
            return this;
        }

        /**
         * Set symbolrate parameter
         */
        public Builder setSymbolrate(int symbolrate) {
            mSymbolrate = symbolrate;
            return this;
        }

        /**
         * Set modulation parameter
         */
        public Builder setModulation(int modulation) {
            mModulation = modulation;
            return this;
        }

         /**
         * set standard parameter
         */
        public Builder setStandard(int standard) {
            mStandard = standard;
            return this;
        }
        
        public TDvbsFrontendSettings build() {
            // The arguments follow the private constructor's order. All seven are ints, so a
            // misordered pair would still compile.
            return new TDvbsFrontendSettings(mStandard, mFrequency,
                    mSatelliteId, mOperateId,
                    mPolarization, mSymbolrate, mModulation);
        }
    }
}
