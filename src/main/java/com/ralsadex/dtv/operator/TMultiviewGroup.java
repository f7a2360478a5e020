/*
 * Parcelable snapshot of multiview group state: a flag, a group count, the current group id and
 * the list of per-group details. The list is sent as a parcelable array and rebuilt as a new
 * ArrayList on the receiving side.
 */
package com.ralsadex.dtv.operator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TMultiviewGroup implements Parcelable {

    public boolean mutiViewFlag;
    /**
     * Stored separately from groupInfos; nothing here checks that it equals the list size.
     */
    public int groupIdCount;
    public int curGroupId;
    public List<TMultiviewGroupInfo> groupInfos;

    public TMultiviewGroup(boolean mutiViewFlag, int groupIdCount, int curGroupId, List<TMultiviewGroupInfo> groupInfos) {
        this.mutiViewFlag = mutiViewFlag;
        this.groupIdCount = groupIdCount;
        this.curGroupId = curGroupId;
        this.groupInfos = groupInfos;
    }

    public boolean getMutiViewFlag() {
        return mutiViewFlag;
    }

    public int getGroupIdCount() {
        return groupIdCount;
    }

    public int getCurGroupId() {
        return curGroupId;
    }

    public List<TMultiviewGroupInfo> getGroupInfos() {
        return groupInfos;
    }

    @Override
    public String toString() {
        return "TMultiviewGroup{" +
                "mutiViewFlag=" + mutiViewFlag +
                ", groupIdCount=" + groupIdCount +
                ", curGroupId=" + curGroupId +
                ", groupInfos=" + groupInfos +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBoolean(mutiViewFlag);
        dest.writeInt(groupIdCount);
        dest.writeInt(curGroupId);
        // groupInfos must not be null here. The list is copied into an array of its exact size so
        // it can be written with writeParcelableArray, and element order is preserved.
        TMultiviewGroupInfo[] infoArray = new TMultiviewGroupInfo[groupInfos.size()];
        groupInfos.toArray(infoArray);
        dest.writeParcelableArray(infoArray, flags);
    }

    public static final Parcelable.Creator<TMultiviewGroup> CREATOR = new Parcelable.Creator<TMultiviewGroup>() {
        public TMultiviewGroup createFromParcel(Parcel in) {
            return new TMultiviewGroup(in);
        }

        public TMultiviewGroup[] newArray(int size) {
            return new TMultiviewGroup[size];
        }
    };

    protected TMultiviewGroup(Parcel in) {
        mutiViewFlag = in.readBoolean();
        groupIdCount = in.readInt();
        curGroupId = in.readInt();
        // The group-info class loader lets the parcel instantiate TMultiviewGroupInfo elements.
        // Each element is cast back and added in order to an ArrayList presized to the array
        // length.
        Parcelable[] infoArray = in.readParcelableArray(TMultiviewGroupInfo.class.getClassLoader());
        groupInfos = new ArrayList<TMultiviewGroupInfo>(infoArray.length);
        for (Parcelable parcelable : infoArray) {
            groupInfos.add((TMultiviewGroupInfo) parcelable);
        }
    }
}
