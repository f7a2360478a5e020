/*
 * Carries the settings of one satellite across the binder between the app and the satellite
 * service: name, id, selection flag, LNB power and frequency type, position, DiSEqC input, 22 kHz
 * tone, tone burst, scan frequency, symbol rate and polarization. TSatManager sends it in
 * setSatelliteInfo and receives it from getSatelliteInfo and getSatelliteListByOperator.
 * writeToParcel and the Parcel constructor make up its wire format, and they have to list the
 * fields in the same order.
 */
package com.ralsadex.dtv.satellite;

import android.os.Parcel;
import android.os.Parcelable;

public class TSatelliteInfo implements Parcelable {
    protected String satelliteName;
    protected int satelliteId;
    protected int isSelect;
    protected int lnbPower;
    protected int lnbFreqType;
    protected int satellitePos;
    protected int diseqcInput;
    protected int tone22KHz;
    protected int toneBurst;
    protected int scanFreq;
    protected int symbolRate;
    protected int polarization;

    /**
     * The argument order is not the field order: id comes before name, and satellitePos comes
     * before lnbFreqType. Positional callers have to follow this signature, or two int settings
     * get swapped without any error.
     */
    public TSatelliteInfo(int satelliteId, String satelliteName, int isSelect, int lnbPower,
                          int satellitePos, int lnbFreqType, int diseqcInput,
                          int tone22KHz, int toneBurst,
                          int scanFreq, int symbolRate, int polarization)
    {
        this.lnbPower = lnbPower;
        this.satellitePos = satellitePos;
        this.lnbFreqType = lnbFreqType;
        this.satelliteId = satelliteId;
        this.isSelect = isSelect;
        this.diseqcInput = diseqcInput;
        this.tone22KHz = tone22KHz;
        this.toneBurst = toneBurst;
        this.scanFreq = scanFreq;
        this.symbolRate = symbolRate;
        this.polarization = polarization;
        this.satelliteName = satelliteName;
    }

    /**
     * The fields keep their Java defaults, so the name is null and every int setting is 0.
     */
    public TSatelliteInfo() {

    }

    public int getSatelliteId() {
        return satelliteId;
    }

    public void setSatelliteId(int satelliteId) {
        this.satelliteId = satelliteId;
    }

    public String getSatelliteName() {
        return satelliteName;
    }

    public void setSatelliteName(String satelliteName) {
        this.satelliteName = satelliteName;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getDiseqcInput() {
        return diseqcInput;
    }

    public void setDiseqcInput(int diseqcInput) {
        this.diseqcInput = diseqcInput;
    }

    public int getTone22KHz() {
        return tone22KHz;
    }

    public void setTone22KHz(int tone22KHz) {
        this.tone22KHz = tone22KHz;
    }

    public int getToneBurst() {
        return toneBurst;
    }

    public void setToneBurst(int toneBurst) {
        this.toneBurst = toneBurst;
    }

    public int getScanFreq() {
        return scanFreq;
    }

    public void setScanFreq(int scanFreq) {
        this.scanFreq = scanFreq;
    }

    public int getSymbolRate() {
        return symbolRate;
    }

    public void setSymbolRate(int symbolRate) {
        this.symbolRate = symbolRate;
    }

    public int getPolarization() {
        return polarization;
    }

    public void setPolarization(int polarization) {
        this.polarization = polarization;
    }

    public int getLnbPower() {
        return lnbPower;
    }

    public void setLnbPower(int lnbPower) {
        this.lnbPower = lnbPower;
    }

    public int getLnbFreqType() {
        return lnbFreqType;
    }

    public void setLnbFreqType(int lnbFreqType) {
        this.lnbFreqType = lnbFreqType;
    }

    public int getSatellitePos() {
        return satellitePos;
    }

    public void setSatellitePos(int satellitePos) {
        this.satellitePos = satellitePos;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: eleven ints, then the name.
     * Adding, removing or reordering a field here without the same change in writeToParcel shifts
     * every later value.
     */
    protected TSatelliteInfo(Parcel in) {
        lnbPower = in.readInt();
        satellitePos = in.readInt();
        lnbFreqType = in.readInt();
        satelliteId = in.readInt();
        isSelect = in.readInt();
        diseqcInput = in.readInt();
        tone22KHz = in.readInt();
        toneBurst = in.readInt();
        scanFreq = in.readInt();
        symbolRate = in.readInt();
        polarization = in.readInt();
        // The name goes last and is written with writeString, so a null name comes through as
        // null.
        satelliteName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Uses the same field order as the Parcel constructor above. The flags argument is not used,
     * because every field is a primitive or a String.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(lnbPower);
        dest.writeInt(satellitePos);
        dest.writeInt(lnbFreqType);
        dest.writeInt(satelliteId);
        dest.writeInt(isSelect);
        dest.writeInt(diseqcInput);
        dest.writeInt(tone22KHz);
        dest.writeInt(toneBurst);
        dest.writeInt(scanFreq);
        dest.writeInt(symbolRate);
        dest.writeInt(polarization);
        dest.writeString(satelliteName);
    }

    /**
     * Parcelable needs this static CREATOR; binder code calls it to rebuild objects and arrays
     * sent back from the service.
     */
    public static final Creator<TSatelliteInfo> CREATOR = new Creator<TSatelliteInfo>() {
        @Override
        public TSatelliteInfo createFromParcel(Parcel in) {
            return new TSatelliteInfo(in);
        }

        @Override
        public TSatelliteInfo[] newArray(int size) {
            return new TSatelliteInfo[size];
        }
    };

    @Override
    public String toString() {
        return "TSatelliteInfo{" +
                "satelliteId=" + satelliteId +
                ", satelliteName='" + satelliteName + '\'' +
                ", isSelect=" + isSelect +
                ", lnbPower=" + lnbPower +
                ", lnbFreqType=" + lnbFreqType +
                ", satellitePos=" + satellitePos +
                ", diseqcInput=" + diseqcInput +
                ", tone22KHz=" + tone22KHz +
                ", toneBurst=" + toneBurst +
                ", scanFreq=" + scanFreq +
                ", symbolRate=" + symbolRate +
                ", polarization=" + polarization +
                '}';
    }

}
