/*
 * Holds settings for frontend type 11 (TYPE_ISDBC): a frequency from the base class plus
 * bandwidth, modulation and symbol rate, all plain ints. A caller fills a Builder and calls build,
 * which fixes the type to 11 and the standard to 0. The object is written to a Parcel as type,
 * standard, frequency, bandwidth, modulation and symbol rate. It is read back either by this
 * class's CREATOR or by the base CREATOR, which hands its already-read type to the (Parcel, int)
 * constructor.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;

/**
 * Frontend settings holding bandwidth, modulation and symbol rate.
 */
public class TIsdbcFrontendSettings extends TFrontendSettings {

    static final String TAG = "IsdbcFrontendSettings";

    /**
     * Like the two fields below, public and writable after build; it is 0 unless the Builder set
     * it.
     */
    public int mBandwidth;

    public int mModulation;

    public int mSymbolrate;

    /**
     * Passes type 11 (TYPE_ISDBC) and standard 0 (STANDARD_AUTO).
     */
    private TIsdbcFrontendSettings(int frequency,int bandwidth, int modulation, int symbolrate) {
        super(11, 0, frequency);
        mBandwidth = bandwidth;
        mModulation = modulation;
        mSymbolrate = symbolrate;
    }

    /**
     * Gets bandwidth.
     */
    @Bandwidth
    public int getBandwidth() {
        return mBandwidth;
    }

    /**
     * Gets modulation.
     */
    @Modulation
    public int getModulation() {
        return mModulation;
    }

    public int getSymbolrate() {
        return mSymbolrate;
    }

    /**
     * Creates a builder for {@link TIsdbcFrontendSettings}.
     */
    public static TIsdbcFrontendSettings.Builder builder() {
        return new TIsdbcFrontendSettings.Builder();
    }

    /**
     * The order written here is the contract for both parcel constructors and readFromParcel; a
     * new field must go in the same place in all four.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mFrontendType);
        dest.writeInt(mStandard);
        dest.writeInt(mFrequency);
        dest.writeInt(mBandwidth);
        dest.writeInt(mModulation);
        dest.writeInt(mSymbolrate);
    }

    /**
     * This CREATOR builds TIsdbcFrontendSettings objects.
     */
    public static final Creator<TFrontendSettings> CREATOR =
            new Creator<TFrontendSettings>() {
                @Override
                public TFrontendSettings createFromParcel(Parcel in) {
                    // Goes through super(in), which reads the type itself, unlike the base
                    // CREATOR's path.
                    return new TIsdbcFrontendSettings(in);
                }

                @Override
                public TFrontendSettings[] newArray(int size) {
                    return new TIsdbcFrontendSettings[size];
                }
            };

    protected TIsdbcFrontendSettings(Parcel in) {
        super(in);
        mBandwidth = in.readInt();
        mModulation = in.readInt();
        mSymbolrate = in.readInt();
    }

    /**
     * Reached from the base CREATOR once it has read type 11; only standard, frequency and the
     * three fields of this class remain in the parcel.
     */
    protected TIsdbcFrontendSettings(Parcel in, int frontendType){
        super(in, frontendType);
        mBandwidth = in.readInt();
        mModulation = in.readInt();
        mSymbolrate = in.readInt();
    }
    @Override
    public void readFromParcel(Parcel source) {
        mFrontendType = source.readInt();
        mStandard = source.readInt();
        mFrequency = source.readInt();
        mBandwidth = source.readInt();
        mModulation = source.readInt();
        mSymbolrate = source.readInt();
    }

    @Override
    public String toString() {
        return "TIsdbtFrontendSettings{" +
                "mBandwidth=" + mBandwidth +
                ", mModulation=" + mModulation +
                ", mSymbolrate=" + mSymbolrate +
                ", mFrontendType=" + mFrontendType +
                ", mStandard=" + mStandard +
                ", mFrequency=" + mFrequency +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builder for {@link TIsdbcFrontendSettings}.
     */
    public static class Builder {
        /**
         * Unset builder fields stay 0; for example, build() after only setFrequence gives
         * bandwidth 0 (BANDWIDTH_UNDEFINED) and modulation 0 (MODULATION_UNDEFINED).
         */
        private int mFrequence;
        private int mBandwidth;
        private int mModulation;
        private int mSymbolrate;

        /**
         * Sets frequency.
         */
        public TIsdbcFrontendSettings.Builder setFrequence(int frequence) {
            mFrequence = frequence;
            return this;
        }
        /**
         * Sets bandwidth.
         */
        public TIsdbcFrontendSettings.Builder setBandwidth(@Bandwidth int bandwidth) {
            mBandwidth = bandwidth;
            return this;
        }

        /**
         * Sets modulation.
         */
        public TIsdbcFrontendSettings.Builder setModulation(@Modulation int modulation) {
            mModulation = modulation;
            return this;
        }

        /**
         * Sets symbolrate.
         */
        public TIsdbcFrontendSettings.Builder setSymbolrate(int symbolrate) {
            mSymbolrate = symbolrate;
            return this;
        }

        /**
         * There is no standard setter, so the result always has standard 0, and the values are
         * passed on without range checks.
         */
        public TIsdbcFrontendSettings build() {
            return new TIsdbcFrontendSettings(mFrequence, mBandwidth, mModulation, mSymbolrate);
        }
    }
}
