/*
 * Holds one satellite operator's id, network id and name in a form that can be sent over the
 * binder. TSatManager.getSatelliteOperatorList returns a list of these, each built through CREATOR
 * from the Parcel constructor. The wire format is two ints followed by the name string, in that
 * order.
 */
package com.ralsadex.dtv.satellite;

import android.os.Parcel;
import android.os.Parcelable;

public class TSatelliteOperatorInfo implements Parcelable {
    final static String TAG = "TSatelliteOperatorInfo";

    private int operatorId;
    private int networkId;
    private String operatorName;

    /**
     * Takes opeatorId first and stores it as operatorId; networkId comes second.
     */
    public TSatelliteOperatorInfo(int opeatorId, int networkId, String operatorName) {
        this.operatorId = opeatorId;
        this.networkId = networkId;
        this.operatorName = operatorName;
    }

    public TSatelliteOperatorInfo() {

    }

    /**
     * Sets all three fields at once, like the constructor, so an existing instance can be reused.
     */
    public void setSatelliteOperatorInfo(int opeatorId, int networkId, String operatorName) {
        this.operatorId = opeatorId;
        this.networkId = networkId;
        this.operatorName = operatorName;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public int getNetworkId() {
        return networkId;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    /**
     * Must read in the same order writeToParcel writes: operatorId, then networkId, then
     * operatorName.
     */
    protected TSatelliteOperatorInfo(Parcel in) {
        operatorId = in.readInt();
        networkId = in.readInt();
        operatorName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is written last, with writeString, so a null name comes back as null.
        dest.writeInt(operatorId);
        dest.writeInt(networkId);
        dest.writeString(operatorName);
    }

    @Override
    public String toString() {
        return "TSatelliteOperatorInfo{" +
                "operatorId=" + operatorId +
                ", networkId=" + networkId +
                ", operatorName='" + operatorName + '\'' +
                '}';
    }

    public static final Creator<TSatelliteOperatorInfo> CREATOR = new Creator<TSatelliteOperatorInfo>() {
        @Override
        public TSatelliteOperatorInfo createFromParcel(Parcel in) {
            return new TSatelliteOperatorInfo(in);
        }

        @Override
        public TSatelliteOperatorInfo[] newArray(int size) {
            return new TSatelliteOperatorInfo[size];
        }
    };
}
