package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Link status read from the frontend. The parcel layout is one byte for the lock flag, then five
 * ints in declaration order.
 */
public class TFrontendStatus implements Parcelable {

    private boolean mIsDemodLocked;
    private int mSnr;
    private int mBer;
    private int mSignalQuality;
    private int mSignalStrength;
    private int mFrequency;

    public static final Creator<TFrontendStatus> CREATOR =
            new Creator<TFrontendStatus>() {
                @Override
                public TFrontendStatus createFromParcel(Parcel in) {
                    return new TFrontendStatus(in);
                }

                @Override
                public TFrontendStatus[] newArray(int size) {
                    return new TFrontendStatus[size];
                }
            };

    /**
     * The only constructors are this private one and the parcel one, so outside callers obtain
     * instances by unparcelling.
     */
    private TFrontendStatus() {

    }

    protected TFrontendStatus(Parcel in) {
        // Any nonzero byte counts as locked, and writeToParcel writes 1 or 0.
        mIsDemodLocked = in.readByte() != 0;
        mSnr = in.readInt();
        mBer = in.readInt();
        mSignalQuality = in.readInt();
        mSignalStrength = in.readInt();
        mFrequency = in.readInt();
    }

    /**
     * get signal strength.
     *
     * @return the signal strength of this TFrontendStatus
     */
    public int getStrength() {
        return mSignalStrength;
    }

    /**
     * get signal quality.
     *
     * @return the signal quality of this TFrontendStatus
     */
    public int getQuality() {
        return mSignalQuality;
    }

    /**
     * get bit error rate.
     *
     * @return the bit error rate of this TFrontendStatus
     */
    public int getBer() {
        return mBer;
    }

    /**
     * get signal-to-noise ratio.
     *
     * @return the signal-to-noise ratio of this TFrontendStatus
     */
    public int getSnr() {
        return mSnr;
    }

    /**
     * check if a signal is locked.
     *
     * @return if the signal is locked
     */
    public boolean isDemodLocked() {
        return mIsDemodLocked;
    }

    public int getFrequency() {
        return mFrequency;
    }

    /**
     * The order must match TFrontendStatus(Parcel): lock byte, snr, ber, quality, strength,
     * frequency.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte((byte)(mIsDemodLocked ? 1 : 0));
        parcel.writeInt(mSnr);
        parcel.writeInt(mBer);
        parcel.writeInt(mSignalQuality);
        parcel.writeInt(mSignalStrength);
        parcel.writeInt(mFrequency);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
