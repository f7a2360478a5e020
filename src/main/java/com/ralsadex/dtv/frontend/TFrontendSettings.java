/*
 * Base parcelable settings for a tuner frontend: a frontend type, a standard and a frequency, plus
 * the shared integer constants for type, standard, modulation and bandwidth. Subclasses such as
 * TIsdbcFrontendSettings write the type first, then standard and frequency, then their own fields.
 * The base CREATOR reads that leading type and picks the subclass whose (Parcel, int) constructor
 * reads the rest, so the type is read only once. A subclass's readFromParcel and CREATOR must keep
 * the same field order as its writeToParcel.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TFrontendSettings implements Parcelable {

    static final String TAG = "TvFrontendSettings";

    /**
     * Source-only marker annotation applied to getType; it lists no allowed values itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FrontendType {
    }

    /**
     * A frontend type which is not defined.
     */
    public static final int TYPE_UNDEFINED = 0;

    /**
     * A analog frontend.
     */
    public static final int TYPE_ANALOG = 1;

    /**
     * An ATSC terrestrial frontend.
     */
    public static final int TYPE_ATSCT = 2;

    /**
     * An ATSC cable frontend.
     */
    public static final int TYPE_ATSCC = 3;

    /**
     * An ATSC 3.0 frontend.
     */
    public static final int TYPE_ATSC3 = 4;

    /**
     * A DVBC frontend.
     */
    public static final int TYPE_DVBC = 5;

    /**
     * A DVBS frontend.
     */
    public static final int TYPE_DVBS = 6;

    /**
     * A DVBT frontend.
     */
    public static final int TYPE_DVBT = 7;

    /**
     * An ISDBS frontend.
     */
    public static final int TYPE_ISDBS = 8;

    /**
     * An ISDBS3 frontend.
     */
    public static final int TYPE_ISDBS3 = 9;

    /**
     * An ISDBT frontend.
     */
    public static final int TYPE_ISDBT = 10;

    /**
     * An ISDBC frontend.
     */
    public static final int TYPE_ISDBC = 11;

    /**
     * A DTMB frontend.
     */
    public static final int TYPE_DTMB = 12;

    /**
     * Highest type value; the CREATOR has no case for it, so a parcel that starts with 13 is read
     * back as a plain TFrontendSettings.
     */
    public static final int TYPE_ALL_SIGNAL = 13;

    /**
     * Standard values go 0, 1, 2, 4, so STANDARD_V3 is 4 rather than 3, and each non-auto value is
     * a distinct power of two.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Standard {
    }

    /**
     * Automatic standard.
     */
    public static final int STANDARD_AUTO = 0;

    /**
     * Standard version 1.
     */
    public static final int STANDARD_V1 = 1;

    /**
     * Standard version 2.
     */
    public static final int STANDARD_V2 = 2;

    /**
     * Standard version 3.
     */
    public static final int STANDARD_V3 = 4;

    /**
     * Modulation values are grouped by number range: QAM 2 to 8, VSB 10 and 11, PSK 100 to 103,
     * ACM and APSK 150 to 156, and BPSK, TC8PSK and DQPSK 1000 to 1002. UNDEFINED is 0 and AUTO is
     * 1, so no two constants share a value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Modulation {
    }

    /**
     * Modulation undefined
     */
    public static final int MODULATION_UNDEFINED = 0;

    /**
     * Auto Modulation
     */
    public static final int MODULATION_AUTO = 1;

    /**
     * BPSK Modulation
     */
    public static final int MODULATION_BPSK = 1000;

    /**
     * QPSK Modulation
     */
    public static final int MODULATION_QPSK = 100;

    /**
     * 8PSK Modulation
     */
    public static final int MODULATION_8PSK = 101;

    /**
     * 16PSK Modulation
     */
    public static final int MODULATION_16PSK = 102;

    /**
     * 32PSK Modulation
     */
    public static final int MODULATION_32PSK = 103;

    /**
     * 8PSK TC Modulation
     */
    public static final int MODULATION_TC8PSK = 1001;

    /**
     * DQPSK Modulation
     */
    public static final int MODULATION_DQPSK = 1002;

    /**
     * 8APSK Modulation
     */
    public static final int MODULATION_8APSK = 151;

    /**
     * 16APSK Modulation
     */
    public static final int MODULATION_16APSK = 152;

    /**
     * 32APSK Modulation
     */
    public static final int MODULATION_32APSK = 153;

    /**
     * 64APSK Modulation
     */
    public static final int MODULATION_64APSK = 154;

    /**
     * 128APSK Modulation
     */
    public static final int MODULATION_128APSK = 155;

    /**
     * 256APSK Modulation
     */
    public static final int MODULATION_256APSK = 156;

    /**
     * ACM Modulation
     */
    public static final int MODULATION_ACM = 150;

    /**
     * 8VSB Modulation
     */
    public static final int MODULATION_8VSB = 10;

    /**
     * 16VSB Modulation
     */
    public static final int MODULATION_16VSB = 11;

    /**
     * QAM 16 Modulation
     */
    public static final int MODULATION_16QAM = 2;

    /**
     * QAM 32 Modulation
     */
    public static final int MODULATION_32QAM = 3;

    /**
     * QAM 64 Modulation
     */
    public static final int MODULATION_64QAM = 4;

    /**
     * QAM 128 Modulation
     */
    public static final int MODULATION_128QAM = 5;

    /**
     * QAM 256 Modulation
     */
    public static final int MODULATION_256QAM = 6;

    /**
     * QAM 1024 Modulation
     */
    public static final int MODULATION_1024QAM = 7;

    /**
     * QAM 4096 Modulation
     */
    public static final int MODULATION_4096QAM = 8;

    /**
     * After UNDEFINED 0 and AUTO 1, each bandwidth is its own power of two, from 2 for 8MHz up to
     * 64 for 10MHz, so the stored number is not the width in MHz.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Bandwidth {
    }

    /**
     * Bandwidth undefined
     */
    public static final int BANDWIDTH_UNDEFINED = 0;

    /**
     * Auto Bandwidth
     */
    public static final int BANDWIDTH_AUTO = 1;

    /**
     * Bandwidth 8MHz
     */
    public static final int BANDWIDTH_8MHZ = 2;

    /**
     * Bandwidth 7MHz
     */
    public static final int BANDWIDTH_7MHZ = 4;

    /**
     * Bandwidth 6MHz
     */
    public static final int BANDWIDTH_6MHZ = 8;

    /**
     * Bandwidth 5MHz
     */
    public static final int BANDWIDTH_5MHZ = 16;

    /**
     * Bandwidth 1.7MHz
     */
    public static final int BANDWIDTH_1_7MHZ = 32;

    /**
     * Bandwidth 10MHz
     */
    public static final int BANDWIDTH_10MHZ = 64;

    /**
     * Protected so subclasses read and write these three directly; subclass parcel methods handle
     * them first, in the order type, standard, frequency.
     */
    protected int mFrontendType;
    protected int mStandard;
    protected int mFrequency;

    /**
     * Used by subclass constructors, which pass a fixed type, for example 11 from
     * TIsdbcFrontendSettings.
     */
    public TFrontendSettings(int type, int standard, int frequency) {
        mFrontendType = type;
        mStandard = standard;
        mFrequency = frequency;
    }

    /**
     * Reads the type from the parcel itself; subclass CREATORs reach it through super(in), because
     * nothing has consumed the type yet on that path.
     */
    protected TFrontendSettings(Parcel in) {
        mFrontendType = in.readInt();
        mStandard = in.readInt();
        mFrequency = in.readInt();
    }

    /**
     * Takes the type from the caller because the base CREATOR has already read it off the parcel;
     * reading it again would shift every later field by one int.
     */
    protected TFrontendSettings(Parcel in, int frontendType) {
        mFrontendType = frontendType;
        mStandard = in.readInt();
        mFrequency = in.readInt();
    }

    /**
     * Writes only the three base fields, which the default CREATOR branch reads back as type,
     * standard and frequency.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mFrontendType);
        dest.writeInt(mStandard);
        dest.writeInt(mFrequency);
    }

    public static final Parcelable.Creator<TFrontendSettings> CREATOR =
            new Parcelable.Creator<TFrontendSettings>() {
                @Override
                public TFrontendSettings createFromParcel(Parcel in) {
                    // The leading frontend type selects the concrete settings class
                    final int frontendType = in.readInt();
                    // Example: a parcel starting with 11 goes to TIsdbcFrontendSettings(in, 11),
                    // which then reads standard, frequency, bandwidth, modulation and symbol rate.
                    // TYPE_UNDEFINED, TYPE_ALL_SIGNAL and any unknown value fall to default.
                    switch (frontendType) {
                        case TFrontendSettings.TYPE_DVBT:
                            return new TDvbtFrontendSettings(in, frontendType);
                        case TFrontendSettings.TYPE_DVBC:
                            return new TDvbcFrontendSettings(in, frontendType);
                        case TFrontendSettings.TYPE_DVBS:
                            return new TDvbsFrontendSettings(in, frontendType);
                        case TFrontendSettings.TYPE_ATSCC:
                            return new TAtsccFrontendSettings(in, frontendType);
                        case TFrontendSettings.TYPE_ATSCT:
                            return new TAtsctFrontendSettings(in, frontendType);
                        case TFrontendSettings.TYPE_ISDBT:
                            return new TIsdbtFrontendSettings(in, frontendType);
                        case TFrontendSettings.TYPE_ATSC3:
                            return new TAtsc3FrontendSettings(in, frontendType);
                        case TFrontendSettings.TYPE_ISDBC:
                            return new TIsdbcFrontendSettings(in, frontendType);
                        case TFrontendSettings.TYPE_ISDBS:
                            return new TIsdbsFrontendSettings(in, frontendType);
                        case TFrontendSettings.TYPE_ISDBS3:
                            return new TIsdbs3FrontendSettings(in, frontendType);
                        case TFrontendSettings.TYPE_DTMB:
                            return new TDtmbFrontendSettings(in, frontendType);
                        case TFrontendSettings.TYPE_ANALOG:
                            return new TAnalogFrontendSettings(in, frontendType);
                        // This branch reads only standard and frequency after the type.
                        default:
                            return new TFrontendSettings(in, frontendType);
                    }
                }

                @Override
                public TFrontendSettings[] newArray(int size) {
                    return new TFrontendSettings[size];
                }
            };

    /**
     * Reads in the same order writeToParcel writes, so it expects a parcel positioned at the type
     * int, not after it.
     */
    protected void readFromParcel(Parcel source) {
        mFrontendType = source.readInt();
        mStandard = source.readInt();
        mFrequency = source.readInt();
    }

    @Override
    public int describeContents() {
        // 0 states that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        // The id field is always printed as 0, and the standard is printed under the label
        // version.
        StringBuilder builder = new StringBuilder(256)
                .append("TvFrontendSettings ")
                .append("{")
                .append("id=").append(0)
                .append(", type=").append(mFrontendType)
                .append(", version=").append(mStandard)
                .append(", freq(khz)=").append(mFrequency)
                .append("}");
        return builder.toString();
    }

    /**
     * Gets frontend type.
     */
    @FrontendType
    public int getType() {
        return mFrontendType;
    }

    public int getFrequency() {
        return mFrequency;
    }

    @Standard
    public int getStandard() {
        return mStandard;
    }

}
