/*
 * Carries ATSC3 tuning parameters: a frequency kept in the base class plus modulation, bandwidth
 * and a demod output format. Builder collects the values, and build() passes them to the private
 * constructor, which always gives the base a fixed 4 and 0. Unlike the sibling classes,
 * serialization hands the base values to the superclass's writeToParcel and readFromParcel and
 * then appends three ints. The superclass layout and the subclass reads must therefore stay in
 * step.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** @hide */
public class TAtsc3FrontendSettings extends TFrontendSettings {
    static final String TAG = "Atsc3FrontendSettings";

    /**
     * Demod output formats for ATSC3
     */
    public static final int DEMOD_OUTPUT_FORMAT_UNDEFINED = 0;
    /**
     * Codes for mDemodOutputFormat. UNDEFINED (0) is also the value a builder holds when
     * setDemodOutputFormat is never called.
     */
    public static final int DEMOD_OUTPUT_FORMAT_ATSC3_LINKLAYER_PACKET = 1;
    public static final int DEMOD_OUTPUT_FORMAT_BASEBAND_PACKET = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DemodOutputFormat {
    }

    /**
     * modulation parameter for atsc3.
     */
    public int mModulation;

    /**
     * Bandwidth parameter for atsc3.
     */
    public int mBandwidth;

    /**
     * The Demod output format for ATSC3 frontend.
     */
    public @DemodOutputFormat int mDemodOutputFormat;

    private TAtsc3FrontendSettings(
            int frequency, int modulation, int bandwidth, int demodOutputFormat) {
        // Only the frequency is chosen by the caller among the base values; 4 and 0 are fixed for
        // this class.
        super(4, 0, frequency);
        mModulation = modulation;
        mBandwidth = bandwidth;
        mDemodOutputFormat = demodOutputFormat;
    }

    /**
     * Get modulation parameter.
     */
    public int getModulation() {
        return mModulation;
    }

    /**
     * Get bandwidth parameter.
     */
    public int getBandwidth() {
        return mBandwidth;
    }

    /**
     * Get demod output format parameter.
     */
    public int getDemodOutputFormat() {
        return mDemodOutputFormat;
    }

    /**
     * Builds a new builder for {@link TAtsc3FrontendSettings}.
     */
    public static Builder builder() {
        return new Builder();
    }

	@Override
	public void writeToParcel(Parcel dest, int flags)
    {
    	// The superclass writes the base fields first. The three ints appended here must then be
    	// read back in the same order by readFromParcel and by both Parcel constructors.
    	super.writeToParcel(dest, flags);
    	dest.writeInt(mModulation);
    	dest.writeInt(mBandwidth);
    	dest.writeInt(mDemodOutputFormat);
    }

    /** @hide */
    public static final Parcelable.Creator<TFrontendSettings> CREATOR =
            new Parcelable.Creator<TFrontendSettings>() {
                @Override
                public TFrontendSettings createFromParcel(Parcel in) {
                    return new TAtsc3FrontendSettings(in);
                }

                @Override
                public TFrontendSettings[] newArray(int size) {
                    return new TAtsc3FrontendSettings[size];
                }
            };

	protected TAtsc3FrontendSettings(Parcel in)
    {
    	super(in);
    	// Reads modulation, bandwidth and output format after super(in), in the same order
    	// writeToParcel appends them.
    	mModulation = in.readInt();
    	mBandwidth = in.readInt();
    	mDemodOutputFormat = in.readInt();
    }

    /** @hide */
    protected TAtsc3FrontendSettings(Parcel in, int frontendType) {
        super(in, frontendType);
        // Same three reads as the single-argument constructor; only the base constructor call
        // differs.
        mModulation = in.readInt();
    	mBandwidth = in.readInt();
    	mDemodOutputFormat = in.readInt();
    }

	@Override
	public void readFromParcel(Parcel source)
    {
    	// Applies the same read sequence as the Parcel constructor to an existing instance, base
    	// values first.
    	super.readFromParcel(source);
    	mModulation = source.readInt();
    	mBandwidth = source.readInt();
    	mDemodOutputFormat = source.readInt();
    }
    
    @Override
    public String toString() 
    {
    	String objName = "TAtsc3FrontendSettings";
    	// Shows the frequency and the three ATSC3 fields; the other base values are not included.
    	return objName + "{" + "freq=" + mFrequency +  "mModulation=" +
                mModulation + ", mBandwidth=" + mBandwidth + ", mDemodOutputFormat=" +
                mDemodOutputFormat + "}";
    }

    /**
     * Builds a {@link TAtsc3FrontendSettings} with the specified parameters.
     */
    public static class Builder {
        /**
         * Every builder field is 0 until set, and 0 for the output format equals
         * DEMOD_OUTPUT_FORMAT_UNDEFINED.
         */
        private int mFreq;
        private int mModulation;
        private int mBandwidth;
        private @DemodOutputFormat int mDemodOutputFormat;

        /**
         * Set frequency parameter
         */
        public Builder setFreq(int freq) {
            mFreq = freq;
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
         * Set bandwidth parameter
         */
        public Builder setBandwidth(int bandwidth) {
            mBandwidth = bandwidth;
            return this;
        }

        /**
         * Set demod output format parameter
         */
        public Builder setDemodOutputFormat(@DemodOutputFormat int demodOutputFormat) {
            mDemodOutputFormat = demodOutputFormat;
            return this;
        }

        public TAtsc3FrontendSettings build() {
            // Frequency comes first, matching the private constructor's parameter order.
            return new TAtsc3FrontendSettings(
                    mFreq, mModulation, mBandwidth, mDemodOutputFormat);
        }
    }
}
