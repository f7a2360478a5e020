/*
 * Holds settings for frontend type 9 (TYPE_ISDBS3): a frequency plus a stream ID, a modulation and
 * a symbol rate. The Builder collects them, and build calls the private constructor, which fixes
 * the standard to 0. Parcels carry type, standard, frequency, stream ID, modulation and symbol
 * rate in that order. They are read back by this class's CREATOR or, once the type has been
 * consumed, by the base CREATOR through the (Parcel, int) constructor.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;

public class TIsdbs3FrontendSettings extends TFrontendSettings {

    static final String TAG = "Isdbs3FrontendSettings";

    public int mStreamId;
    public int mModulation;
    public int mSymbolrate;

    /**
     * Parameter order is frequency, stream ID, modulation, symbol rate; build must pass its fields
     * in this order, because all four are ints and a swap would still compile.
     */
    private TIsdbs3FrontendSettings(int frequency, int streamid, int modulation, int symb) {
        // 9 is TYPE_ISDBS3 and 0 is STANDARD_AUTO.
        super(9, 0, frequency);
        mModulation = modulation;
        mStreamId = streamid;
        mSymbolrate = symb;
    }

    public int getStreamId() {
        return mStreamId;
    }

    public int getModulation() {
        return mModulation;
    }

    public int getSymbolrate() {
        return mSymbolrate;
    }

    /**
     * Creates a builder for {@link TIsdbs3FrontendSettings}.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Stream ID is written before modulation here, unlike the constructor's assignment order; both
     * parcel constructors and readFromParcel follow this write order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mFrontendType);
        dest.writeInt(mStandard);
        dest.writeInt(mFrequency);
        dest.writeInt(mStreamId);
        dest.writeInt(mModulation);
        dest.writeInt(mSymbolrate);
    }

    public static final Creator<TFrontendSettings> CREATOR =
            new Creator<TFrontendSettings>() {
                @Override
                public TFrontendSettings createFromParcel(Parcel in) {
                    return new TIsdbs3FrontendSettings(in);
                }

                @Override
                public TFrontendSettings[] newArray(int size) {
                    return new TIsdbs3FrontendSettings[size];
                }
            };

    protected TIsdbs3FrontendSettings(Parcel in) {
        super(in);
        mStreamId = in.readInt();
        mModulation = in.readInt();
        mSymbolrate = in.readInt();
    }

    protected TIsdbs3FrontendSettings(Parcel in, int frontendType){
        super(in, frontendType);
        mStreamId = in.readInt();
        mModulation = in.readInt();
        mSymbolrate = in.readInt();
    }
    /**
     * Overwrites every field including the type, so it expects a parcel positioned at the type
     * int.
     */
    @Override
    public void readFromParcel(Parcel source) {
        mFrontendType = source.readInt();
        mStandard = source.readInt();
        mFrequency = source.readInt();
        mStreamId = source.readInt();
        mModulation = source.readInt();
        mSymbolrate = source.readInt();
    }

    @Override
    public String toString() {
        return "TIsdbs3FrontendSettings{" +
                "mStreamId=" + mStreamId +
                ", mModulation=" + mModulation +
                ", mSymbolrate=" + mSymbolrate +
                ", mFrontendType=" + mFrontendType +
                ", mStandard=" + mStandard +
                ", mFrequency=" + mFrequency +
                '}';
    }

    /**
     * Each field starts at 0 and stays so unless its setter runs; a Builder can be reused, and
     * each build makes a new object from the current values.
     */
    public static class Builder {
        private int mFreq;
        private int mStreamId;
        private int mModulation;
        private int mSymbolrate;

        public TIsdbs3FrontendSettings.Builder setFreq(int frequence) {
            mFreq = frequence;
            return this;
        }

        public TIsdbs3FrontendSettings.Builder setStreamId(int streamId) {
            mStreamId = streamId;
            return this;
        }
        /**
         * Sets modulation.
         */
        public TIsdbs3FrontendSettings.Builder setModulation(@Modulation int modulation) {
            mModulation = modulation;
            return this;
        }

        /**
         * Sets symbolrate.
         */
        public TIsdbs3FrontendSettings.Builder setSymbolrate(int symb) {
            mSymbolrate = symb;
            return this;
        }

        public TIsdbs3FrontendSettings build() {
            return new TIsdbs3FrontendSettings(mFreq, mStreamId, mModulation, mSymbolrate);
        }
    }
}
