/*
 * Holds the tuning parameters for an ISDB-S frontend (frequency, stream ID, modulation and symbol
 * rate) and carries them between processes as a Parcelable. The nested Builder collects values and
 * passes them to the private constructor. That constructor tags the object with frontend type 8
 * through the superclass. writeToParcel and readFromParcel share one fixed order of six ints:
 * frontend type, standard, frequency, stream ID, modulation, symbol rate. CREATOR and the
 * protected constructors rebuild an object by calling a superclass constructor with the parcel and
 * then reading the three ISDB-S ints.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

public class TIsdbsFrontendSettings extends TFrontendSettings{
    static final String TAG = "IsdbsFrontendSettings";

    /**
     * ISDBS stream ID.
     */
    public int mStreamId;
    /**
     * ISDBS Satellite modulation order.
     */
    public int mModulation;
    /**
     * ISDBS Symbol rate.
     */
    public int mSymbolrate;

    /**
     * Private, so from outside the class hierarchy new settings come from Builder.build or from a
     * parcel. The superclass receives 8 and 0 ahead of the frequency.
     */
    private TIsdbsFrontendSettings(
            int frequency,
            int streamId,
            int modulation,
            int symb) {
        // 8 is the ISDBS frontend type
        super(8, 0, frequency);
        this.mStreamId = streamId;
        this.mModulation = modulation;
        this.mSymbolrate = symb;
    }

    /**
     * Gets ISDBS stream ID.
     */
    public int getStreamId() {
        return mStreamId;
    }

    /**
     * Gets ISDBS satellite modulation.
     */
    public int getModulation() {
        return mModulation;
    }

    /**
     * Gets ISDBS symbol rate.
     */
    public int getSymbolrate() {
        return mSymbolrate;
    }

    /**
    * Creates a builder for {@link TIsdbsFrontendSettings}.
    */
    public static Builder builder() {
      return new Builder();
    }

    /**
     * This order is the wire format: a parcel carries no field names, so every reader must take
     * the ints in exactly this sequence. A reader that is shifted by one int would, for example,
     * put the stream ID into the frequency.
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

    /**
     * Hands the parcel and the given frontendType to the superclass, then reads stream ID,
     * modulation and symbol rate, which are the last three ints that writeToParcel writes.
     */
    protected TIsdbsFrontendSettings(Parcel in, int frontendType) {
        super(in, frontendType);
        mStreamId = in.readInt();
        mModulation = in.readInt();
        mSymbolrate = in.readInt();
    }

    protected TIsdbsFrontendSettings(Parcel in) {
        super(in);
        mStreamId = in.readInt();
        mModulation = in.readInt();
        mSymbolrate = in.readInt();
    }

    /**
     * Overwrites all six fields of an existing object in place, int for int in the same order as
     * writeToParcel.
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

    /**
     * This creator is to create TFrontendSettings from TIsdbsFrontendSettings
     */
    public static final Parcelable.Creator<TFrontendSettings> CREATOR =
            new Parcelable.Creator<TFrontendSettings>() {
              // Uses the single-argument parcel constructor, so a superclass constructor reads
              // from the parcel before the three ISDB-S ints are taken. The result is typed as the
              // base TFrontendSettings.
              @Override
              public TFrontendSettings createFromParcel(Parcel in) {
                  return new TIsdbsFrontendSettings(in);
              }

              // The array's runtime type is the ISDB-S class, so storing a different
              // TFrontendSettings subtype in it throws ArrayStoreException.
              @Override
              public TFrontendSettings[] newArray(int size) {
                  return new TIsdbsFrontendSettings[size];
              }
            };

    @Override
    public String toString() {
        return "TIsdbsFrontendSettings{" +
                "mStreamId=" + mStreamId +
                ", mModulation=" + mModulation +
                ", mSymbolrate=" + mSymbolrate +
                ", mFrontendType=" + mFrontendType +
                ", mStandard=" + mStandard +
                ", mFrequency=" + mFrequency +
                '}';
    }

    /**
     * Builder for {@link TIsdbsFrontendSettings}
     */
    public static class Builder {
        /**
         * Fields left unset stay 0, so build never fails and a skipped setter yields a zero value.
         */
        private int mFreq;
        private int mStreamId;
        private int mModulation;
        private int mSymbolrate;

        /**
         * Set the TIsdbSFrontend settings' freq field.
         */
        public Builder setFreq(int frequence) {
            this.mFreq = frequence;
            return this;
        }

        /**
         * Set the TIsdbSFrontend settings' stream id field.
         */
        public Builder setStreamId(int streamId) {
            this.mStreamId = streamId;
            return this;
        }
        /**
         * Set the TIsdbSFrontend settings' modulation field.
         */
        public Builder setModulation(int modulation) {
            this.mModulation = modulation;
            return this;
        }

        /**
         * Set the TIsdbSFrontend settings' symbolrate field.
         */
        public Builder setSymbolrate(int symb) {
            this.mSymbolrate = symb;
            return this;
        }

        /**
         * Build the {@link TIsdbsFrontendSettings} with setted parameters
         *
         * @return the {@link TIsdbsFrontendSettings} with setted parameters
         */
        public TIsdbsFrontendSettings build() {
            // Each call creates a new object from the current values, so one builder can produce
            // several settings objects.
            TIsdbsFrontendSettings settings = new TIsdbsFrontendSettings(
                    mFreq,
                    mStreamId,
                    mModulation,
                    mSymbolrate);
            return settings;
        }
    }
}
