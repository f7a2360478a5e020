/*
 * Parcelable group of conflicting channels that share a service type, returned by
 * ITScanManager.getConflictGroups. Each group carries a count, a service type and a list of
 * TChannelConflictInfo entries. The list is parceled through that type's CREATOR.
 */
package com.ralsadex.dtv.scan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TChannelConflictGroup implements Parcelable {

    /**
     * conflictNum is stored and parceled as given; it is not derived from or checked against
     * conflictInfos.size().
     */
    public int conflictNum;
    public int serviceType;
    public List<TChannelConflictInfo> conflictInfos;

    public TChannelConflictGroup(int num, int type, List<TChannelConflictInfo> confInfos){
        conflictNum=num;
        serviceType=type;
        conflictInfos=confInfos;
    }

    /**
     * Starts with an empty, non-null list and serviceType 0.
     */
    public TChannelConflictGroup() {
        conflictNum = 0;
        conflictInfos = new ArrayList<TChannelConflictInfo>();
    }

    public int getConflictNum() {
        return conflictNum;
    }

    public void setConflictNum(int conflictNum) {
        this.conflictNum = conflictNum;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public List<TChannelConflictInfo> getConflictInfos() {
        return conflictInfos;
    }

    public void setConflictInfos(List<TChannelConflictInfo> conflictInfos) {
        this.conflictInfos = conflictInfos;
    }

    /**
     * Reads fields in the order that writeToParcel writes them. A list that was written as null
     * comes back as null.
     */
    protected TChannelConflictGroup(Parcel in) {
        conflictNum = in.readInt();
        serviceType = in.readInt();
        conflictInfos = in.createTypedArrayList(TChannelConflictInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(conflictNum);
        dest.writeInt(serviceType);
        // Writes a count and then each TChannelConflictInfo's fields. The receiving side rebuilds
        // the list with TChannelConflictInfo.CREATOR.
        dest.writeTypedList(conflictInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TChannelConflictGroup> CREATOR = new Creator<TChannelConflictGroup>() {
        @Override
        public TChannelConflictGroup createFromParcel(Parcel in) {
            return new TChannelConflictGroup(in);
        }

        @Override
        public TChannelConflictGroup[] newArray(int size) {
            return new TChannelConflictGroup[size];
        }
    };

}
