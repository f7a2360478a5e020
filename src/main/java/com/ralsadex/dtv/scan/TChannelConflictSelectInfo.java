/*
 * Parcelable choice sent back to the service through ITScanManager.selectConflictProgram: a
 * program number, service type and primary key. These are the same kinds of values carried by
 * TChannelConflictInfo and TChannelConflictGroup.
 */
package com.ralsadex.dtv.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class TChannelConflictSelectInfo implements Parcelable {
    public int programNum;
    public int serviceType;
    public int primaryKey;

    /**
     * Argument order is num, type, key, which matches both the field order and the parcel order.
     */
    public TChannelConflictSelectInfo(int num, int type, int key){
        programNum=num;
        serviceType=type;
        primaryKey=key;
    }

    public int getProgramNum() {
        return programNum;
    }

    public void setProgramNum(int programNum) {
        this.programNum = programNum;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(int primaryKey) {
        this.primaryKey = primaryKey;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(programNum);
        dest.writeInt(serviceType);
        dest.writeInt(primaryKey);
    }

    protected TChannelConflictSelectInfo(Parcel in) {
        programNum = in.readInt();
        serviceType = in.readInt();
        primaryKey = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Stub.onTransact uses this with createTypedArrayList to rebuild the selection list it
     * receives.
     */
    public static final Creator<TChannelConflictSelectInfo> CREATOR = new Creator<TChannelConflictSelectInfo>() {
        @Override
        public TChannelConflictSelectInfo createFromParcel(Parcel in) {
            return new TChannelConflictSelectInfo(in);
        }

        @Override
        public TChannelConflictSelectInfo[] newArray(int size) {
            return new TChannelConflictSelectInfo[size];
        }
    };
}
