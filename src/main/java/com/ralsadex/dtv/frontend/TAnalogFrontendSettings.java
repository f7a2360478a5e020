/*
 * Holds the tuning parameters for an analog scan: a start frequency kept in the base class, an end
 * frequency, a signal type, and a fine-tune mode with a channel number. The only public way to
 * create an instance is builder(), then the setters, then build(). The builder's defaults differ
 * from the field initializers, so the values an instance starts with depend on how it was made.
 * Instances are flattened to seven ints in a fixed order: the three base values, then signal type,
 * end frequency, fine-tune mode and channel number. writeToParcel, readFromParcel and both Parcel
 * constructors must all follow that order.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** @hide */
public class TAnalogFrontendSettings extends TFrontendSettings {
    static final String TAG = "AnalogFrontendSettings";

    /**
     * Signal type codes for setSigType. The builder defaults to SIGNAL_TYPE_AUTO (8), and
     * SIGNAL_TYPE_UNDEFINED (7) is a separate value.
     */
    public static final int SIGNAL_TYPE_PAL = 0;
    public static final int SIGNAL_TYPE_NTSC = 1;
    public static final int SIGNAL_TYPE_SECAM = 2;
    public static final int SIGNAL_TYPE_NTSC_443 = 3;
    public static final int SIGNAL_TYPE_PAL_M = 4;
    public static final int SIGNAL_TYPE_PAL_N = 5;
    public static final int SIGNAL_TYPE_PAL_60 = 6;
    public static final int SIGNAL_TYPE_UNDEFINED = 7;
    public static final int SIGNAL_TYPE_AUTO = 8;

    /**
     * Fine-tune mode codes. FINE_TUNE_MODE_MAX (2) is the default both for the field and in the
     * builder.
     */
    public static final int FINE_TUNE_MODE_UP = 0;
    public static final int FINE_TUNE_MODE_DOWN = 1;
    public static final int FINE_TUNE_MODE_MAX = 2;

    /**
     * These annotations have source retention, so they are dropped at compile time and put no
     * check on the int at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SignalType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FineTuneMode {
    }



    /**
     * End frequency for Analog frontend.
     */
    public int mEndFrequency = 0;

    /**
     * Signal Type.
     */
    public int mSigType = 2;

    /**
     * Finetune mode
     */
    private int mFineTuneMode = FINE_TUNE_MODE_MAX;

    /**
     * Finetune Channel Number
     */
    private int mFineChannelNumber = -1;

    /**
     * The constructor is private, so instances come only from Builder.build() or from a parcel.
     * The base always receives a fixed 1 and 0 along with the start frequency, and no builder
     * setter changes those two values.
     */
    private TAnalogFrontendSettings(int signalType, int startFrequency,
            int endFrequency, int fineTuneMode, int fineTuneChanneNumber) {
        super(1, 0, startFrequency);
        mEndFrequency = endFrequency;
        mSigType = signalType;
        mFineTuneMode = fineTuneMode;
        mFineChannelNumber = fineTuneChanneNumber;

    }

    /**
     * Get end Frequency.
     */
    public int getEndFrequency() {
        return mEndFrequency;
    }

    /**
     * Get signal type.
     */
    public int getSigType() {
        return mSigType;
    }

    /**
     * Get fine tune mode type.
     */
    public int getFineTuneMode() {
        return mFineTuneMode;
    }

    /**
     * Get fine tune channel number.
     */
    public int getFineChannelNumber() {
        return mFineChannelNumber;
    }

    /**
     * Builds a new builder for {@link TAnalogFrontendSettings}.
     */
    public static Builder builder() {
        return new Builder();
    }

    /** @hide */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout: the three base values, then the four analog fields.
        // A reader must take exactly seven ints in this order, or every later field is shifted.
        dest.writeInt(mFrontendType);
        dest.writeInt(mStandard);
        dest.writeInt(mFrequency);
        dest.writeInt(mSigType);
        dest.writeInt(mEndFrequency);
        dest.writeInt(mFineTuneMode);
        dest.writeInt(mFineChannelNumber);
    }

    /** @hide */
    @Override
    public void readFromParcel(Parcel source) {
        // Restores all seven ints in the order writeToParcel emits them, overwriting the base
        // values as well. The parcel must therefore be positioned at the start of this object's
        // data.
        mFrontendType = source.readInt();
        mStandard = source.readInt();
        mFrequency = source.readInt();
        mSigType = source.readInt();
        mEndFrequency = source.readInt();
        mFineTuneMode = source.readInt();
        mFineChannelNumber = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** @hide */
    public static final Parcelable.Creator<TFrontendSettings> CREATOR =
            new Parcelable.Creator<TFrontendSettings>() {
                @Override
                public TFrontendSettings createFromParcel(Parcel in) {
                    // Returns the subclass under the base type, so code that reads a
                    // TFrontendSettings through this CREATOR gets an analog instance back.
                    return new TAnalogFrontendSettings(in);
                }

                @Override
                public TFrontendSettings[] newArray(int size) {
                    // The array's runtime type is TAnalogFrontendSettings[], so storing a
                    // different TFrontendSettings subclass in it throws ArrayStoreException.
                    return new TAnalogFrontendSettings[size];
                }
            };

    /** @hide */
    protected TAnalogFrontendSettings(Parcel in) {
        // The four reads after super(in) mirror the last four writes of writeToParcel: signal type
        // comes before end frequency, then mode, then channel.
        super(in);
        mSigType = in.readInt();
        mEndFrequency = in.readInt();
        mFineTuneMode = in.readInt();
        mFineChannelNumber = in.readInt();
    }

    /** @hide */
    protected TAnalogFrontendSettings(Parcel in, int frontendType) {
        // Follows the same subclass read order as the single-argument constructor; only the base
        // constructor call differs.
        super(in, frontendType);
        mSigType = in.readInt();
        mEndFrequency = in.readInt();
        mFineTuneMode = in.readInt();
        mFineChannelNumber = in.readInt();
    }

    /**
     * Builds a {@link TAnalogFrontendSettings} with the specified parameters.
     */
    public static class Builder {
        /**
         * Start frequency; it stays 0 unless setStartFreq is called.
         */
        private int mFrequency;
        private int mEndFrequency = 0;
        /**
         * Defaults to SIGNAL_TYPE_AUTO (8), unlike the outer field initializer of 2. A built
         * instance therefore carries 8 unless setSigType is called.
         */
        private int mSigType = TAnalogFrontendSettings.SIGNAL_TYPE_AUTO;
        private int mFineTuneMode = TAnalogFrontendSettings.FINE_TUNE_MODE_MAX;
        /**
         * Stays -1 when no fine-tune channel is set, matching the outer field's initial value.
         */
        private int mFineChannelNumber = -1;

        /**
         * Sets the start frequency.
         */
        public Builder setStartFreq(int freq) {
            mFrequency = freq;
            return this;
        }

        /**
         * Sets the end frequency.
         */
        public Builder setEndFreq(int freq) {
            mEndFrequency = freq;
            return this;
        }

        /**
         * Sets the signal type. 
         */
        public Builder setSigType(int sigtype) {
            mSigType = sigtype;
            return this;
        }

        /**
         * Sets the finetune mode. 
         */
        public Builder setFineTuneMode(int mode) {
            mFineTuneMode = mode;
            return this;
        }

        /**
         * Sets the finetune channel number. 
         */
        public Builder setFinTuneChannelNumber(int number) {
            mFineChannelNumber = number;
            return this;
        }

         /**
         * Builds a {@link TAnalogFrontendSettings} with the specified parameters.
         */
        public TAnalogFrontendSettings build() {

            // Arguments follow the private constructor's order: signal type, start, end, mode,
            // channel. The start and end frequencies are both ints, so swapping them would still
            // compile.
            return new TAnalogFrontendSettings(
                    mSigType, mFrequency, mEndFrequency, mFineTuneMode, mFineChannelNumber);
        }
    }
}
