/*
 * Parcelable entry describing one program in a channel conflict: service name, program number and
 * primary key. Lists of it are nested inside TChannelConflictGroup.
 */
package com.ralsadex.dtv.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class TChannelConflictInfo implements Parcelable {
    public int primaryKey;

    public String serviceName;

    public int programNum;

    /**
     * The argument order (name, num, key) differs from the field declaration order. Callers must
     * pass the key last.
     */
    public TChannelConflictInfo(java.lang.String name, int num, int key){
        serviceName=name;
        programNum=num;
        primaryKey=key;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getProgramNum() {
        return programNum;
    }

    public void setProgramNum(int programNum) {
        this.programNum = programNum;
    }

    public int getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(int primaryKey) {
        this.primaryKey = primaryKey;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceName);
        dest.writeInt(programNum);
        dest.writeInt(primaryKey);
    }

    /**
     * With no no-arg constructor, CREATOR and the three-argument constructor are the only ways to
     * build an instance.
     */
    protected TChannelConflictInfo(Parcel in) {
        serviceName = in.readString();
        programNum = in.readInt();
        primaryKey = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by TChannelConflictGroup's Parcel constructor to rebuild each conflictInfos element.
     */
    public static final Creator<TChannelConflictInfo> CREATOR = new Creator<TChannelConflictInfo>() {
        @Override
        public TChannelConflictInfo createFromParcel(Parcel in) {
            return new TChannelConflictInfo(in);
        }

        @Override
        public TChannelConflictInfo[] newArray(int size) {
            return new TChannelConflictInfo[size];
        }
    };
}
