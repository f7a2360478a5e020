/*
 * Holds the tuning parameters for an ISDB-T frontend (frequency, bandwidth, modulation and mode)
 * and carries them between processes as a Parcelable. The nested Builder gathers values and build
 * passes them to the private constructor. That constructor tags the object with frontend type 10
 * through the superclass. writeToParcel and readFromParcel share one order of six ints: frontend
 * type, standard, frequency, bandwidth, modulation, mode. The MODE_* constants are 0 for
 * undefined, and otherwise each is a distinct single bit (1, 2, 4, 8).
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Frontend settings for ISDBT.
 *
 */
public class TIsdbtFrontendSettings extends TFrontendSettings {
    static final String TAG = "IsdbtFrontendSettings";
    /**
     * ISDBT Bandwidth.
     */
    public int mBandwidth;
    /**
     * ISDBT Modulation.
     */
    public int mModulation;
    /**
     * ISDBT Mode.
     */
    public int mMode;
    /**
     * Mode for ISDBT frontend.
     *
     * @hide
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {}

    /**
     * ISDBT Mode undefined.
     */
    public static final int MODE_UNDEFINED = 0;
    /**
     * ISDBT Mode auto.
     */
    public static final int MODE_AUTO = 1;
    /**
     * ISDBT Mode 1.
     */
    public static final int MODE_1 = 2;
    /**
     * ISDBT Mode 2.
     */
    public static final int MODE_2 = 4;
    /**
     * ISDBT Mode 3.
     */
    public static final int MODE_3 = 8;

    /**
     * Private, so outside the class hierarchy objects come from Builder.build or from a parcel.
     * The superclass gets 10 and 0 ahead of the frequency.
     */
    private TIsdbtFrontendSettings(
            int frequency,
            int bandwidth,
            int modulation,
            int mode) {
        // 10 is the ISDBT frontend type
        super(10, 0, frequency);
        this.mBandwidth = bandwidth;
        this.mModulation = modulation;
        this.mMode = mode;
    }
    /**
     * Gets ISDBT bandwidth.
     */
    public int getBandwidth() {
        return mBandwidth;
    }

    /**
     * Gets ISDBT modulation.
     */
    public int getModulation() {
        return mModulation;
    }

    /**
     * Gets ISDBT mode.
     */
    @Mode
    public int getMode() {
        // The value is not checked against the MODE_* constants; it is whatever the builder or
        // parcel supplied. The @Mode annotation has SOURCE retention, so it guides tools only and
        // does not exist at run time.
        return mMode;
    }

    /**
    * Creates a builder for {@link TIsdbtFrontendSettings}.
    */
    public static Builder builder() {
      return new Builder();
    }

    /**
     * Defines the wire order. Every reader must take the ints in this exact sequence, because a
     * shift by one int would, for example, put the bandwidth into the frequency.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(mFrontendType);
      dest.writeInt(mStandard);
      dest.writeInt(mFrequency);
      dest.writeInt(mBandwidth);
      dest.writeInt(mModulation);
      dest.writeInt(mMode);
    }

    /**
     * Returning 0 declares that writeToParcel writes no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Forwards the parcel and the given frontendType to the superclass, then reads bandwidth,
     * modulation and mode, the last three ints of the write order.
     */
    protected TIsdbtFrontendSettings(Parcel in, int frontendType) {
        super(in, frontendType);
        mBandwidth = in.readInt();
        mModulation = in.readInt();
        mMode = in.readInt();
    }

    /**
     * Calls the superclass with the parcel alone before taking the three ISDB-T ints. CREATOR uses
     * this constructor.
     */
    protected TIsdbtFrontendSettings(Parcel in) {
        super(in);
        mBandwidth = in.readInt();
        mModulation = in.readInt();
        mMode = in.readInt();
    }

    /**
     * Refills an existing object in place, reading all six ints in the order writeToParcel wrote
     * them.
     */
    @Override
    public void readFromParcel(Parcel source) {
        mFrontendType = source.readInt();
        mStandard = source.readInt();
        mFrequency = source.readInt();
        mBandwidth = source.readInt();
        mModulation = source.readInt();
        mMode = source.readInt();
    }

    /**
     * This creator is to create TFrontendSettings from TIsdbtFrontendSettings
     */
    public static final Parcelable.Creator<TFrontendSettings> CREATOR =
            new Parcelable.Creator<TFrontendSettings>() {
              // Returns the ISDB-T object typed as the base TFrontendSettings, so callers holding
              // this CREATOR see only the base type.
              @Override
              public TFrontendSettings createFromParcel(Parcel in) {
                  return new TIsdbtFrontendSettings(in);
              }

              // The array's runtime type is the ISDB-T class, so storing another TFrontendSettings
              // subtype in it throws ArrayStoreException.
              @Override
              public TFrontendSettings[] newArray(int size) {
                  return new TIsdbtFrontendSettings[size];
              }
            };

    @Override
    public String toString() {
      return "TIsdbtFrontendSettings{"
          + "mBandwidth=" + mBandwidth
              + ", mModulation=" + mModulation
              + ", mMode=" + mMode
              + ", mFrontendType=" + mFrontendType
              + ", mStandard=" + mStandard
              + ", mFrequency=" + mFrequency
              + '}';
    }

    /**
     * Builder for {@link TIsdbtFrontendSettings}
     */
    public static class Builder {
        /**
         * Each field defaults to 0 until its setter runs. A mode left unset therefore equals
         * MODE_UNDEFINED.
         */
        private int mFrequence;
        private int mBandwidth;
        private int mModulation;
        private int mMode;

        /**
         * Set the TIsdbtFrontend settings' freq field.
         */
        public Builder setFrequence(int frequence) {
            this.mFrequence = frequence;
            return this;
        }

        /**
         * Set the TIsdbtFrontend settings' bandwidth field.
         */
        public Builder setBandwidth(int bandwidth) {
            this.mBandwidth = bandwidth;
            return this;
        }

        /**
         * Set the TIsdbtFrontend settings' modulation field.
         */
        public Builder setModulation(int modulation) {
            this.mModulation = modulation;
            return this;
        }

        /**
         * Set the TIsdbtFrontend settings' mode field.
         */
        public Builder setMode(int mode) {
            // Any int is accepted; it is not limited to the MODE_* constants.
            this.mMode = mode;
            return this;
        }

        /**
         * Build the {@link TIsdbtFrontendSettings} with setted parameters
         *
         * @return the {@link TIsdbtFrontendSettings} with setted parameters
         */
        public TIsdbtFrontendSettings build() {
            // Each call creates a fresh object from the builder's current values, so one builder
            // can be reused after further setter calls.
            TIsdbtFrontendSettings settings = new TIsdbtFrontendSettings(
                    mFrequence,
                    mBandwidth,
                    mModulation,
                    mMode);
            return settings;
        }
    }
}
