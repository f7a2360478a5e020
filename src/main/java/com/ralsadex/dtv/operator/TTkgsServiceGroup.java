/*
 * Pairs a TKGS service group index with its name as a Parcelable; getTkgsServiceList returns a
 * list of these. The index is written before the name, and the Parcel constructor reads them back
 * in that order.
 */
package com.ralsadex.dtv.operator;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Tkgs Service group info
 */
public class TTkgsServiceGroup implements Parcelable {
    public int servicegroupIndex;
    /**
     * May be null; writeString and readString pass null through unchanged.
     */
    public String servicegroupName;

    public TTkgsServiceGroup(int servicegroupIndex, String servicegroupName) {
        this.servicegroupIndex = servicegroupIndex;
        this.servicegroupName = servicegroupName;
    }

    public TTkgsServiceGroup() {
    }

    public int getServicegroupIndex() {
        return servicegroupIndex;
    }

    public void setServicegroupIndex(int servicegroupIndex) {
        this.servicegroupIndex = servicegroupIndex;
    }

    public String getServicegroupName() {
        return servicegroupName;
    }

    public void setServicegroupName(String servicegroupName) {
        this.servicegroupName = servicegroupName;
    }

    /**
     * Reads the index and then the name, the same order writeToParcel uses, so the two methods
     * must change together.
     */
    protected TTkgsServiceGroup(Parcel in) {
        this.servicegroupIndex = in.readInt();
        this.servicegroupName = in.readString();
    }

    @Override
    public String toString() {
        return "TTkgsServiceGroup{" +
                "servicegroupIndex=" + servicegroupIndex +
                ", servicegroupName='" + servicegroupName + '\'' +
                '}';
    }

    /**
     * Rebuilds groups from a Parcel for Binder calls; newArray yields an array of null slots.
     */
    public static final Creator<TTkgsServiceGroup> CREATOR = new Creator<TTkgsServiceGroup>() {
        @Override
        public TTkgsServiceGroup createFromParcel(Parcel source) {
            return new TTkgsServiceGroup(source);
        }

        @Override
        public TTkgsServiceGroup[] newArray(int size) {
            return new TTkgsServiceGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.servicegroupIndex);
        out.writeString(this.servicegroupName);
    }
}
