/*
 * Holds the parameters for one channel scan as a Parcelable, so that TScanManager can put it in a
 * TvView tune Bundle or pass it to the scan service. Callers fill a Builder, and build() returns
 * null unless the port is in range and frontend settings are present. The private constructor
 * takes the delivery type from the settings object. writeToParcel writes nine ints in a fixed
 * order and then the settings. The Parcel constructor, readFromParcel and CREATOR each read that
 * same order back, and use the delivery-type int to choose the settings class, so any change to
 * the field order must be made in all four places.
 */
package com.ralsadex.dtv.scan;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.ralsadex.dtv.frontend.TAnalogFrontendSettings;
import com.ralsadex.dtv.frontend.TAtsc3FrontendSettings;
import com.ralsadex.dtv.frontend.TAtsccFrontendSettings;
import com.ralsadex.dtv.frontend.TAtsctFrontendSettings;
import com.ralsadex.dtv.frontend.TDtmbFrontendSettings;
import com.ralsadex.dtv.frontend.TDvbcFrontendSettings;
import com.ralsadex.dtv.frontend.TDvbsFrontendSettings;
import com.ralsadex.dtv.frontend.TDvbtFrontendSettings;
import com.ralsadex.dtv.frontend.TFrontendSettings;
import com.ralsadex.dtv.frontend.TIsdbcFrontendSettings;
import com.ralsadex.dtv.frontend.TIsdbs3FrontendSettings;
import com.ralsadex.dtv.frontend.TIsdbsFrontendSettings;
import com.ralsadex.dtv.frontend.TIsdbtFrontendSettings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * TScanParam contains parameters for TScanManager.startScan().
 */
public class TScanParam implements Parcelable {
    /**
     * The port to receive data, could be STREAM_PORT0 or STREAM_PORT1 or STREAM_PORT_MAX.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StreamPort {
    }

    /**
     * build() accepts any port from STREAM_PORT0 to STREAM_PORT_MAX inclusive, so 2 is a valid
     * port, not an exclusive bound.
     */
    public static final int STREAM_PORT0 = 0;
    public static final int STREAM_PORT1 = 1;
    public static final int STREAM_PORT_MAX = 2;

    /**
     * Nothing in this class checks mScanType against these values: the Builder passes any int
     * through unchanged.
     */
    public static final int SCAN_TYPE_FULL = 1;
    public static final int SCAN_TYPE_FAST = 2;
    public static final int SCAN_TYPE_MANUAL = 3;
    public static final int SCAN_TYPE_OPERATOR = 4;
    public static final int SCAN_TYPE_UPDATE = 5;
    public static final int SCAN_TYPE_ADVANCE = 6;
    public static final int SCAN_TYPE_SUPER = 7;
    public static final int SCAN_TYPE_UHF = 8;
    public static final int SCAN_TYPE_UHF_UPDATE = 9;
    public static final int SCAN_TYPE_ANTENNA_SETUP = 10;
    public static final int SCAN_TYPE_TKGS_SCAN = 11;
    public static final int SCAN_TYPE_TKGS_VERSION_CHECK = 12;
    public static final int SCAN_TYPE_SIGNAL_CHECK = 13;
    public static final int SCAN_TYPE_FINE_TUNE = 14;
    public static final int SCAN_TYPE_OAD = 15;

    /**
     * Source retention makes this a compile-time marker for setScanType only; it leaves nothing in
     * the class file.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScanType {}

    /**
     * scan channel mode, ALL or FREE.
     */
    public static final int SCAN_Channel_ALL = 0;

    /**
     * These values reach mChMode through Builder.setSatChMode and come back from getScrambleMode.
     */
    public static final int SCAN_Channel_FREE = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScanChannelMode {}

    /**
     * network mode.
     */
    public static final int SCAN_NETWORK_MODE_ALL = 0;

    public static final int SCAN_NETWORK_MODE_NETWORK = 1;

    /**
     * Used on Builder.setSatScanMode, whose value is stored as mNetworkMode.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScanNetworkMode {}

    /**
     * The scan input port of the tuner, default is STREAM_PORT0, valid value
     * is 0~2.
     */
    public int mPort ;
    // scan type
    public int mScanType;
    // The lowest frequency for the scan range, in KHz.
    public int mFreqFrom = 99000;
    // The highest frequency for the scan range, in KHz.
    public int mFreqTo = 858000;
    // The frontend settings for the current scan type, which will also
    // contain the delivery type, the actual type should inherit from
    // TFrontendSettings
    public TFrontendSettings mFrontendSettings;
    /**
     * Every constructor assigns this field and the ones above, so their initial values are
     * replaced; a Builder that never calls setNetworkId passes 0 here.
     */
    public int mNetworkId = 65535;
    public int mNetworkMode;
    public int mChMode;
    public int mOperatorID;

    /**
     * Set from settings.getType() when built, or read from the parcel; readers use it to pick the
     * concrete settings class before reading the settings.
     */
    public int mDeliveryType;

    private static final String TAG = "TScanParam";

    /**
     * Used by Builder.build and CREATOR. The constructor does not validate its arguments and
     * stores them as given.
     */
    private TScanParam(int port, int scanType, int freqFrom,
            int freqTo, TFrontendSettings settings, int networkId, int networkMode,
             int chMode, int operatorID) {
        mPort = port;
        mScanType = scanType;
        mFreqFrom = freqFrom;
        mFreqTo = freqTo;
        mFrontendSettings = settings;
        mNetworkId = networkId;
        mNetworkMode = networkMode;
        mChMode = chMode;
        mOperatorID = operatorID;

        // With null settings, mDeliveryType stays 0 and only a warning is logged; build() never
        // gets here with null settings.
        if (settings != null) {
            mDeliveryType = settings.getType();
        } else {
            Log.w(TAG, "TScanParam(): invalid mFrontendSettings");
        }
    }

    /**
     * A builder for {@link TScanParam}.
     */
    public static class Builder {
        /**
         * All fields start at Java's zero values and build() forwards them unchanged, so a range
         * that is never set becomes 0 to 0 kHz rather than the class defaults.
         */
        int mPort;
        int mScanType;
        int mFreqFrom;
        int mFreqTo;
        int mNetworkId;
        int mNetworkMode;
        /**
         * Named mScramMode here but passed as the chMode argument, so it ends up in mChMode.
         */
        int mScramMode;
        int mOperatorID;

        TFrontendSettings mFrontendSettings;

        /**
         * Sets the port to receive data.
         *
         * @param port the port to receive data.
         */
        public Builder setPort(@StreamPort int port) {
            mPort = port;
            return this;
        }

        /**
         * Sets the scan type.
         *
         * @param scanType the scan type.
         */
        public Builder setScanType(@ScanType int scanType) {
            mScanType = scanType;
            return this;
        }

        /**
         * Sets the lowest frequency for the scan range, in KHz.
         *
         * @param freqFrom the lowest frequency for the scan range, in KHz.
         */
        public Builder setFreqFrom(int freqFrom) {
            mFreqFrom = freqFrom;
            return this;
        }

        /**
         * Sets  the highest frequency for the scan range, in KHz.
         *
         * @param freqTo the highest frequency for the scan range, in KHz.
         */
        public Builder setFreqTo(int freqTo) {
            mFreqTo = freqTo;
            return this;
        }

        /**
         * Sets the front-end settings.
         *
         * @param settings the front-end settings.
         */
        public Builder setFrontendSettings(TFrontendSettings settings) {
            mFrontendSettings = settings;
            return this;
        }

        public Builder setNetworkId(int networkId) {
            mNetworkId = networkId;
            return this;
        }

        /**
         * Despite the name, this sets the network mode for any delivery type, not only satellite.
         */
        public Builder setSatScanMode(@ScanNetworkMode int scanMode) {
            mNetworkMode = scanMode;
            return this;
        }

        /**
         * Stores the channel mode, such as SCAN_Channel_ALL or SCAN_Channel_FREE, that
         * getScrambleMode later returns.
         */
        public Builder setSatChMode(int mode) {
            mScramMode = mode;
            return this;
        }

        public Builder setOperatorID(int operatorID) {
            mOperatorID = operatorID;
            return this;
        }

        /**
         * Builds a {@link TScanParam} object, or returns null if the port or the front-end settings are invalid.
         */
        public TScanParam build() {
            //mPort check
            if (mPort < STREAM_PORT0 || mPort > STREAM_PORT_MAX) {
                // Example: a port of 3 fails the check against STREAM_PORT_MAX (2) and gives null,
                // and so does -1; TScanManager.startScan answers a null parameter with -1 without
                // tuning.
                Log.d(TAG, "illegal param: mPort = " + mPort + ", mFrontendSettings = "
                        + mFrontendSettings);
                return null;
            }

            //mFrontendSettings check
            if (mFrontendSettings == null) {
                // Rejecting null settings here means writeToParcel can call getType() on built
                // instances without a null check.
                Log.d(TAG, "illegal param: mPort = " + mPort + ", mFrontendSettings = "
                        + mFrontendSettings);
                return null;
            }

            // Argument order must match the private constructor; mScramMode goes into the chMode
            // slot.
            return new TScanParam(mPort, mScanType, mFreqFrom, mFreqTo,
                    mFrontendSettings, mNetworkId, mNetworkMode, mScramMode, mOperatorID);
        }
    }

    /**
     * Creates a {@link Builder}.
     *
     * @return a new {@link Builder} object
     */
    public static Builder builder() {
        // Each call returns a fresh Builder, so builders are never shared between callers.
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields directly instead of going through the private constructor, so mDeliveryType
     * keeps the value from the parcel.
     */
    protected TScanParam(Parcel in) {
        mPort = in.readInt();
        mScanType = in.readInt();
        mFreqFrom = in.readInt();
        mFreqTo = in.readInt();
        mNetworkId = in.readInt();
        mNetworkMode = in.readInt();
        mChMode = in.readInt();
        mOperatorID = in.readInt();
        // The delivery type must be read before the settings, because it selects the class loader
        // that readParcelable uses.
        mDeliveryType = in.readInt();
        Log.d(TAG, "TScanParam DeliveryType=" + mDeliveryType);

        mFrontendSettings = createFrontendSettingsInner(mDeliveryType, in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These nine writes fix the wire order that all three readers follow: port, scan type,
        // freqFrom, freqTo, network id, network mode, channel mode, operator id, delivery type.
        dest.writeInt(mPort);

        dest.writeInt(mScanType);

        dest.writeInt(mFreqFrom);

        dest.writeInt(mFreqTo);

        dest.writeInt(mNetworkId);

        dest.writeInt(mNetworkMode);

        dest.writeInt(mChMode);

        dest.writeInt(mOperatorID);

        // Readers choose the settings class from this stored int, not from the object written
        // after it.
        dest.writeInt(mDeliveryType);

        Log.d(TAG, "frontendSettings.type=" + mFrontendSettings.getType() + ",DeliveryType=" + mDeliveryType);

        // The case values are the front-end types returned by TFrontendSettings.getType()
        switch (mFrontendSettings.getType()) {
            // writeParcelable records the object's runtime class, so each cast changes nothing
            // that is written; a cast throws ClassCastException if the object's class does not
            // match the type number it reports.
            case 1:
                dest.writeParcelable((TAnalogFrontendSettings) mFrontendSettings, flags);
                break;
            case 2:
                dest.writeParcelable((TAtsctFrontendSettings) mFrontendSettings, flags);
                break;
            case 3:
                dest.writeParcelable((TAtsccFrontendSettings) mFrontendSettings, flags);
                break;
            case 4:
                dest.writeParcelable((TAtsc3FrontendSettings) mFrontendSettings, flags);
                break;
            case 5:
                dest.writeParcelable((TDvbcFrontendSettings) mFrontendSettings, flags);
                break;
            case 6:
                dest.writeParcelable((TDvbsFrontendSettings) mFrontendSettings, flags);
                break;
            case 7:
                dest.writeParcelable((TDvbtFrontendSettings) mFrontendSettings, flags);
                break;
            case 8:
                dest.writeParcelable((TIsdbsFrontendSettings) mFrontendSettings, flags);
                break;
            case 9:
                dest.writeParcelable((TIsdbs3FrontendSettings) mFrontendSettings, flags);
                break;
            case 10:
                dest.writeParcelable((TIsdbtFrontendSettings) mFrontendSettings, flags);
                break;
            case 11:
                dest.writeParcelable((TIsdbcFrontendSettings) mFrontendSettings, flags);
                break;
            case 12:
                dest.writeParcelable((TDtmbFrontendSettings) mFrontendSettings, flags);
                break;
            default:
                // Types outside 1 to 12 are written as they are, and the reader then resolves them
                // with the base settings class loader.
                dest.writeParcelable(mFrontendSettings, flags);
                break;
        }
    }

    /**
     * Maps the delivery type to the class loader that readParcelable uses to resolve the class
     * name stored in the parcel. For example, type 6 uses the loader of TDvbsFrontendSettings.
     * Every branch calls toString on the result, so each branch expects non-null settings to
     * follow the nine ints.
     */
    private static TFrontendSettings createFrontendSettingsInner(int deliveryType, Parcel in) {
        TFrontendSettings settings = null;

        switch (deliveryType) {
            case 1:
                settings = in.readParcelable(TAnalogFrontendSettings.class.getClassLoader());
                Log.d(TAG, "analog:" + settings.toString());
                break;
            case 2:
                settings = in.readParcelable(TAtsctFrontendSettings.class.getClassLoader());
                Log.d(TAG, "atsc:" + settings.toString());
                break;
            case 3:
                settings = in.readParcelable(TAtsccFrontendSettings.class.getClassLoader());
                Log.d(TAG, "cqam:" + settings.toString());
                break;
            case 4:
                settings = in.readParcelable(TAtsc3FrontendSettings.class.getClassLoader());
                Log.d(TAG, "atsc3:" + settings.toString());
                break;
            case 5:
                settings = in.readParcelable(TDvbcFrontendSettings.class.getClassLoader());
                Log.d(TAG, settings.toString());
                break;
            case 6:
                settings = in.readParcelable(TDvbsFrontendSettings.class.getClassLoader());
                Log.d(TAG, settings.toString());
                break;
            case 7:
                settings = in.readParcelable(TDvbtFrontendSettings.class.getClassLoader());
                Log.d(TAG, settings.toString());
                break;
            case 8:
                settings = in.readParcelable(TIsdbsFrontendSettings.class.getClassLoader());
                Log.d(TAG, settings.toString());
                break;
            case 9:
                settings = in.readParcelable(TIsdbs3FrontendSettings.class.getClassLoader());
                Log.d(TAG, settings.toString());
                break;
            case 10:
                settings = in.readParcelable(TIsdbtFrontendSettings.class.getClassLoader());
                Log.d(TAG, settings.toString());
                break;
            case 11:
                settings = in.readParcelable(TIsdbcFrontendSettings.class.getClassLoader());
                Log.d(TAG, settings.toString());
                break;
            case 12:
                settings = in.readParcelable(TDtmbFrontendSettings.class.getClassLoader());
                Log.d(TAG, settings.toString());
                break;
            // Unknown types fall back to the base class's loader; the object returned is still
            // whatever class the parcel names.
            default:
                settings = in.readParcelable(TFrontendSettings.class.getClassLoader());
                Log.d(TAG, "deliveryType=" + deliveryType + ","+settings.toString());
                break;
        }
        return settings;
    }

    /**
     * Refills this existing instance in place, with the same read order as the Parcel constructor
     * and CREATOR.
     */
    public void readFromParcel(Parcel source) {
        mPort = source.readInt();
        mScanType = source.readInt();
        mFreqFrom = source.readInt();
        mFreqTo = source.readInt();
        mNetworkId = source.readInt();
        mNetworkMode = source.readInt();
        mChMode = source.readInt();
        mOperatorID = source.readInt();
        mDeliveryType = source.readInt();

        Log.d(TAG, "readFromParcel,type=" + mDeliveryType);
        mFrontendSettings = createFrontendSettingsInner(mDeliveryType, source);
    }

    /**
     * Port to receive data.
     */
    public int getPort() {
        return mPort;
    }

    /**
     * Scan type
     */
    public int getScanType() {
        return mScanType;
    }

    /**
     * lowest frequency for the scan range, in KHz.
     */
    public int getFreqFrom() {
        return mFreqFrom;
    }

    /**
     * highest frequency for the scan range, in KHz.
     */
    public int getFreqTo() {
        return mFreqTo;
    }

    /**
     * Front-end information settings.
     */
    public TFrontendSettings getFrontendSettings() {
        return mFrontendSettings;
    }

    /**
     * Delivery Type information settings.
     */
    public int getDeliveryType() {
        return mDeliveryType;
    }

    /**
     * NetWork ID information settings.
     */
    public int getNetworkId() {
        return mNetworkId;
    }

    /**
     * NetWork Mode information settings.
     */
    public int getNetworkMode() {
        return mNetworkMode;
    }

    /**
     * Scramble Information settings.
     */
    public int getScrambleMode() {
        // Returns the value set through Builder.setSatChMode; toString labels it mScramMode.
        return mChMode;
    }

    /**
     * OperatorID Information settings.
     */
    public int getOperatorID() {
        return mOperatorID;
    }

    /**
     * Reads into locals and then calls the private constructor, so mDeliveryType is recomputed
     * from the settings' getType(). The int in the parcel is used only to choose the class.
     */
    public static final Creator<TScanParam> CREATOR
            = new Creator<TScanParam>() {
        @Override
        public TScanParam createFromParcel(Parcel in) {
            int port= in.readInt();
            int scanType = in.readInt();
            int freqFrom = in.readInt();
            int freqTo = in.readInt();
            int networkId = in.readInt();
            int networkMode = in.readInt();
            int chMode = in.readInt(); //scramble
            int operatorID = in.readInt();

            // Must be read last among the ints, just before the settings it selects.
            int tmpDeliveryType = in.readInt();

            TFrontendSettings tmpSettings = createFrontendSettingsInner(tmpDeliveryType, in);
            Log.d(TAG, "createFromParcel,tmpDeliveryType=" + tmpDeliveryType);

            // Argument order matches the private constructor, with chMode in the eighth position.
            return new TScanParam(port,scanType,freqFrom,freqTo,tmpSettings,
                      networkId, networkMode, chMode, operatorID);
        }

        @Override
        public TScanParam[] newArray(int size) {
            return new TScanParam[size];
        }
    };

    @Override
    public String toString() {
        // Prints mChMode under the label mScramMode, which matches the Builder field that sets it.
        return "TScanParam{" +
                 "mPort=" + mPort +
                ", mScanType=" + mScanType +
                ", mFreqFrom=" + mFreqFrom +
                ", mFreqTo=" + mFreqTo +
                ", mNetworkId=" + mNetworkId +
                ", mNetworkMode=" + mNetworkMode +
                ", mScramMode=" + mChMode +
                ", mOperatorID=" + mOperatorID +
                ", mFrontendSettings=" + mFrontendSettings +
                ", mDeliveryType=" + mDeliveryType +
                '}';
    }
}
