package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * DVB-T settings: the base type, standard and frequency followed by bandwidth, modulation, PLP
 * mode, PLP ID and PLP group ID, each carried as one int.
 */
public class TDvbtFrontendSettings extends TFrontendSettings {

    static final String TAG = "DvbtFrontendSettings";

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlpMode {
    };

    /**
     * PLP mode undefined
     */
    public static final int PLP_MODE_UNDEFINED = 0;
    /**
     * Auto PLP mode
     */
    public static final int PLP_MODE_AUTO = 1;
    /**
     * Manual PLP mode
     */
    public static final int PLP_MODE_MANUAL = 2;

    /**
     * Reads a parcel that still begins with the frontend type, so the base constructor consumes
     * all three leading ints before the DVB-T fields.
     */
    public static final Parcelable.Creator<TFrontendSettings> CREATOR =
            new Parcelable.Creator<TFrontendSettings>() {
                @Override
                public TFrontendSettings createFromParcel(Parcel in) {
                    return new TDvbtFrontendSettings(in);
                }

                @Override
                public TFrontendSettings[] newArray(int size) {
                    return new TDvbtFrontendSettings[size];
                }
            };

    /**
     * The bandwidth of a DVBT frontend. Applications can use the BANDWIDTH_* constants of
     * {@link TFrontendSettings} to initialize this setting.
     *
     * @see TFrontendSettings#BANDWIDTH_AUTO
     * @see TFrontendSettings#BANDWIDTH_8MHZ
     * @see TFrontendSettings#BANDWIDTH_7MHZ
     * @see TFrontendSettings#BANDWIDTH_6MHZ
     * @see TFrontendSettings#BANDWIDTH_5MHZ
     * @see TFrontendSettings#BANDWIDTH_1_7MHZ
     * @see TFrontendSettings#BANDWIDTH_10MHZ
     */
    public int mBandwidth;

    /**
     * The constellation of DVBT frontend. Applications can use the MODULATION_* constants of
     * {@link TFrontendSettings} to initial this setting.
     *
     * @see TFrontendSettings#MODULATION_AUTO
     * @see TFrontendSettings#MODULATION_QPSK
     * @see TFrontendSettings#MODULATION_16QAM
     * @see TFrontendSettings#MODULATION_32QAM
     * @see TFrontendSettings#MODULATION_64QAM
     * @see TFrontendSettings#MODULATION_128QAM
     * @see TFrontendSettings#MODULATION_256QAM
     * @see TFrontendSettings#MODULATION_8PSK
     * @see TFrontendSettings#MODULATION_16PSK
     * @see TFrontendSettings#MODULATION_32PSK
     * @see TFrontendSettings#MODULATION_16APSK
     * @see TFrontendSettings#MODULATION_32APSK
     * @see TFrontendSettings#MODULATION_64APSK
     * @see TFrontendSettings#MODULATION_128APSK
     * @see TFrontendSettings#MODULATION_256APSK
     */
    public int mQam;

    /**
     * The PLP mode of DVBT frontend. Applications can use the PLP_MODE_* constants to initial
     * this setting.
     *
     * @see #PLP_MODE_UNDEFINED
     * @see #PLP_MODE_AUTO
     * @see #PLP_MODE_MANUAL
     */
    public int mPlpMode;

    /**
     * The PLP ID of DVBT frontend.
     */
    public int mPlpId;

    /**
     * The group ID for DVBT frontend.
     */
    public int mPlpGroupId;

    /**
     * The frontend type is always TYPE_DVBT here, so a built object always parcels as DVB-T.
     */
    private TDvbtFrontendSettings(int standard, int frequency, int bandwidth, int qam, int plpMode, int plpId,
            int plpGroupId) {
        super(TYPE_DVBT, standard, frequency);
        mBandwidth = bandwidth;
        mQam = qam;
        mPlpMode = plpMode;
        mPlpId = plpId;
        mPlpGroupId = plpGroupId;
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
    public int getQam() {
        return mQam;
    }

    /**
     * Gets PLP mode.
     */
    @PlpMode
    public int getPlpMode() {
        return mPlpMode;
    }

    /**
     * Gets PLP ID.
     */
    public int getPlpId() {
        return mPlpId;
    }

    /**
     * Gets group ID.
     */
    public int getPlpGroupId() {
        return mPlpGroupId;
    }

    /**
     * Creates a builder for {@link TDvbtFrontendSettings}.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Field order is the wire format: type, standard, frequency, then the five DVB-T ints. Both
     * parcel constructors and readFromParcel read in this same order, so any change must be made
     * in all four places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mFrontendType);
        dest.writeInt(mStandard);
        dest.writeInt(mFrequency);
        dest.writeInt(mBandwidth);
        dest.writeInt(mQam);
        dest.writeInt(mPlpMode);
        dest.writeInt(mPlpId);
        dest.writeInt(mPlpGroupId);
    }

    /**
     * Used when the frontend type has not yet been read from the parcel; super consumes it.
     */
    protected TDvbtFrontendSettings(Parcel in) {
        super(in);
        mBandwidth = in.readInt();
        mQam = in.readInt();
        mPlpMode = in.readInt();
        mPlpId = in.readInt();
        mPlpGroupId = in.readInt();
    }

    /**
     * Used by the base CREATOR, which has already read the type int and passes it in. Reading it
     * again here would shift every later field by one.
     */
    protected TDvbtFrontendSettings(Parcel in, int frontendType){
        super(in, frontendType);
        mBandwidth = in.readInt();
        mQam = in.readInt();
        mPlpMode = in.readInt();
        mPlpId = in.readInt();
        mPlpGroupId = in.readInt();
    }

    /**
     * Expects the full layout including the leading type, matching writeToParcel.
     */
    @Override
    public void readFromParcel(Parcel source) {
        mFrontendType = source.readInt();
        mStandard = source.readInt();
        mFrequency = source.readInt();
        mBandwidth = source.readInt();
        mQam = source.readInt();
        mPlpMode = source.readInt();
        mPlpId = source.readInt();
        mPlpGroupId = source.readInt();
    }

    @Override
    public String toString() {
        return "TDvbtFrontendSettings{" +
                "mBandwidth=" + mBandwidth +
                ", mQam=" + mQam +
                ", mPlpMode=" + mPlpMode +
                ", mPlpId=" + mPlpId +
                ", mPlpGroupId=" + mPlpGroupId +
                ", mFrontendType=" + mFrontendType +
                ", mStandard=" + mStandard +
                ", mFrequency=" + mFrequency +
                '}';
    }

    /**
     * Builder for {@link TDvbtFrontendSettings}.
     */
    public static class Builder {
        /**
         * Unset fields stay 0, which is PLP_MODE_UNDEFINED, BANDWIDTH_UNDEFINED and
         * MODULATION_UNDEFINED, and STANDARD_AUTO.
         */
        private int mFreq;
        private int mStandard;
        private int mBandwidth;
        private int mQam;
        private int mPlpMode;
        private int mPlpId;
        private int mPlpGroupId;

        /**
         * Sets frequency.
         */
        public Builder setFreq(int freq) {
            mFreq = freq;
            return this;
        }
        /**
         * Sets standard.
         */
        public Builder setStandard(@Standard int standard) {
            mStandard = standard;
            return this;
        }

        /**
         * Sets bandwidth.
         */
        public Builder setBandwidth(@Bandwidth int bandwidth) {
            mBandwidth = bandwidth;
            return this;
        }

        /**
         * Sets modulation.
         */
        public Builder setQam(@Modulation int qam) {
            mQam = qam;
            return this;
        }

        /**
         * Sets PLP mode.
         */
        public Builder setPlpMode(@PlpMode int plpMode) {
            mPlpMode = plpMode;
            return this;
        }

        /**
         * Sets PLP ID.
         */
        public Builder setPlpId(int plpId) {
            mPlpId = plpId;
            return this;
        }

        /**
         * Sets group ID.
         */
        public Builder setPlpGroupId(int plpGroupId) {
            mPlpGroupId = plpGroupId;
            return this;
        }

        /**
         * Builds a {@link TDvbtFrontendSettings} object.
         */
        public TDvbtFrontendSettings build() {
            // The constructor takes standard before frequency, so the argument order here differs
            // from the field declaration order.
            return new TDvbtFrontendSettings(mStandard, mFreq, mBandwidth, mQam, mPlpMode, mPlpId, mPlpGroupId);
        }
    }
}
