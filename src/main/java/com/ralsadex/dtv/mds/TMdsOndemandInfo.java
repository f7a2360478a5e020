/*
 * Carries one on-demand program result from the MDS service: a program type, a playback URL, a
 * free flag and a nested TMdsAttributes. Implementing Parcelable lets it travel across Binder,
 * where writeToParcel flattens the four fields and the Parcel constructor, reached through
 * CREATOR, rebuilds them in the same order.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

public class TMdsOndemandInfo implements Parcelable {
    public int programType;
    public String programUrl;
    public boolean freeProgram;
    /**
     * Package-private, unlike the other three fields, so code outside this package reaches it only
     * through getProgramAttr and setProgramAttr.
     */
    TMdsAttributes programAttr;

    public TMdsOndemandInfo(int programType, String programUrl, boolean freeProgram, TMdsAttributes programAttr) {
        this.programType = programType;
        this.programUrl = programUrl;
        this.freeProgram = freeProgram;
        this.programAttr = programAttr;
    }

    /**
     * Leaves programType 0, freeProgram false and both references null until the setters are
     * called.
     */
    public TMdsOndemandInfo() {

    }

    public int getProgramType() {
        return programType;
    }

    public void setProgramType(int programType) {
        this.programType = programType;
    }

    public String getProgramUrl() {
        return programUrl;
    }

    public void setProgramUrl(String programUrl) {
        this.programUrl = programUrl;
    }

    public boolean isFreeProgram() {
        return freeProgram;
    }

    public void setFreeProgram(boolean freeProgram) {
        this.freeProgram = freeProgram;
    }

    public TMdsAttributes getProgramAttr() {
        return programAttr;
    }

    public void setProgramAttr(TMdsAttributes programAttr) {
        this.programAttr = programAttr;
    }

    @Override
    public String toString() {
        return "TMdsOndemandInfo{" +
                "programType=" + programType +
                ", programUrl='" + programUrl + '\'' +
                ", freeProgram=" + freeProgram +
                ", programAttr=" + programAttr +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must equal the read order in the Parcel constructor; Parcel values
        // carry no field names, so swapping two lines in only one method shifts every later field.
        dest.writeInt(this.programType);
        dest.writeString(this.programUrl);
        dest.writeBoolean(this.freeProgram);
        dest.writeParcelable(this.programAttr, 0);
    }

    protected TMdsOndemandInfo(Parcel in) {
        this.programType = in.readInt();
        this.programUrl = in.readString();
        this.freeProgram = in.readBoolean();
        // The TMdsAttributes class loader is passed so the nested object's own CREATOR can be
        // found when the data is rebuilt.
        this.programAttr = in.readParcelable(TMdsAttributes.class.getClassLoader());
    }

    public static final Creator<TMdsOndemandInfo> CREATOR = new Creator<TMdsOndemandInfo>() {
        @Override
        public TMdsOndemandInfo createFromParcel(Parcel source) {
            return new TMdsOndemandInfo(source);
        }

        @Override
        public TMdsOndemandInfo[] newArray(int size) {
            return new TMdsOndemandInfo[size];
        }
    };
}
