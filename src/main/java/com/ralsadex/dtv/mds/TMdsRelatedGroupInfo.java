/*
 * Groups a list of related entries with an ordered flag and two counts, and passes them between
 * Android components as a Parcelable. numofItems and relatedNum are plain ints stored and sent
 * beside the list; nothing here sets them from relatedList.size() or checks them against it. The
 * list is sent as a Parcelable array and rebuilt as a new ArrayList whose length comes from that
 * array.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Define the program RelatedGroup info
 */
public class TMdsRelatedGroupInfo implements Parcelable{
    public boolean ordered;              /**< ordered bool */
    public int numofItems;               /**< numofItems of TMdsRelatedItems */
    public int relatedNum;               /**< relatedNum of related infos */
    public List<TMdsRelatedInfo> relatedList; /**< related info list*/

    /**
     * Keeps the given list reference without copying; writeToParcel calls relatedList.size(), so
     * it must be non-null before parceling.
     */
    public TMdsRelatedGroupInfo(boolean ordered, int numofItems, int relatedNum, List<TMdsRelatedInfo> relatedList) {
        this.ordered = ordered;
        this.numofItems = numofItems;
        this.relatedNum = relatedNum;
        this.relatedList = relatedList;
    }

    /**
     * Starts unordered, with both counts 0 and an empty list, so the object can be parceled
     * straight away.
     */
    public TMdsRelatedGroupInfo() {
        ordered = false;
        numofItems = 0;
        relatedNum = 0;
        relatedList = new ArrayList<TMdsRelatedInfo>();
    }

    public boolean isOrdered() {
        return ordered;
    }

    public void setOrdered(boolean ordered) {
        this.ordered = ordered;
    }

    public int getNumofItems() {
        return numofItems;
    }

    public void setNumofItems(int numofItems) {
        this.numofItems = numofItems;
    }

    public int getRelatedNum() {
        return relatedNum;
    }

    public void setRelatedNum(int relatedNum) {
        this.relatedNum = relatedNum;
    }

    public List<TMdsRelatedInfo> getRelatedList() {
        return relatedList;
    }

    public void setRelatedList(List<TMdsRelatedInfo> relatedList) {
        this.relatedList = relatedList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBoolean(ordered);
        dest.writeInt(numofItems);
        dest.writeInt(relatedNum);

        // Copies the list into an array of its exact size, so two entries give a length-2 array,
        // written after the three scalar fields.
        TMdsRelatedInfo[] relatedInfos = new TMdsRelatedInfo[relatedList.size()];
        relatedList.toArray(relatedInfos);
        dest.writeParcelableArray(relatedInfos, flags);
    }

    protected TMdsRelatedGroupInfo(Parcel in) {
        ordered = in.readBoolean();
        numofItems = in.readInt();
        relatedNum = in.readInt();
        // Reads the array with TMdsRelatedInfo's class loader and copies each element, cast back,
        // into a fresh list.
        Parcelable[] parcelables = in.readParcelableArray(TMdsRelatedInfo.class.getClassLoader());
        List<TMdsRelatedInfo> tList = new ArrayList<>(parcelables.length);
        for (Parcelable p : parcelables) {
            tList.add((TMdsRelatedInfo) p);
        }
        this.relatedList = tList;
    }
    /**
     * Public static CREATOR that Android uses to rebuild this type from a Parcel.
     */
    public static final Creator<TMdsRelatedGroupInfo> CREATOR = new Creator<TMdsRelatedGroupInfo>() {
        @Override
        public TMdsRelatedGroupInfo createFromParcel(Parcel in) {
            return new TMdsRelatedGroupInfo(in);
        }

        @Override
        public TMdsRelatedGroupInfo[] newArray(int size) {
            return new TMdsRelatedGroupInfo[size];
        }
    };
}
