/*
 * Carries the TKGS user settings that getTkgsUserConfig returns and setTkgsUserConfig sends, as a
 * Parcelable so they can cross Binder. Fields are public and also have plain getters and setters.
 * writeToParcel and the Parcel constructor must handle the six fields in the same order, or values
 * land in the wrong fields on the other side.
 */
package com.ralsadex.dtv.operator;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Tkgs config info
 */
public class TTkgsConfigInfo implements Parcelable {
    public boolean enable;     //this is the master enable flag for TKGS
    public boolean certification;  //TKGS certification flag
    public int version;
    public int preferredServicelistIndex;
    /**
     * May be null; writeString and readString carry null through the parcel unchanged.
     */
    public String preferredServicelistName;
    /**
     * Meant to hold one of the TKGS_PROFILE_* constants below; neither the constructor nor the
     * setter checks the range.
     */
    public int profileType;    //0: profileType is auto, 1: profileType is custom, 2: profileType is off

    public TTkgsConfigInfo(boolean enable, boolean certification, int version, int preferredServicelistIndex, String preferredServicelistName, int profileType) {
        this.enable = enable;
        this.certification = certification;
        this.version = version;
        this.preferredServicelistIndex = preferredServicelistIndex;
        this.preferredServicelistName = preferredServicelistName;
        this.profileType = profileType;
    }

    /**
     * Leaves false, 0 and null defaults for callers that fill fields through setters.
     */
    public TTkgsConfigInfo() {

    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isCertification() {
        return certification;
    }

    public void setCertification(boolean certification) {
        this.certification = certification;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getPreferredServicelistIndex() {
        return preferredServicelistIndex;
    }

    public void setPreferredServicelistIndex(int preferredServicelistIndex) {
        this.preferredServicelistIndex = preferredServicelistIndex;
    }

    public String getPreferredServicelistName() {
        return preferredServicelistName;
    }

    public void setPreferredServicelistName(String preferredServicelistName) {
        this.preferredServicelistName = preferredServicelistName;
    }

    public int getProfileType() {
        return profileType;
    }

    public void setProfileType(int profileType) {
        this.profileType = profileType;
    }

    public static final int TKGS_PROFILE_AUTO = 0;
    public static final int TKGS_PROFILE_CUSTOM = 1;
    public static final int TKGS_PROFILE_OFF = 2;

    /**
     * SOURCE retention: the annotation is discarded on compile and gives no run-time check on
     * profileType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TkgsProfileType {}

    @Override
    public String toString() {
        return "TTkgsConfigInfo{" +
                "enable=" + enable +
                ", certification=" + certification +
                ", version=" + version +
                ", preferredServicelistIndex=" + preferredServicelistIndex +
                ", preferredServicelistName='" + preferredServicelistName + '\'' +
                ", profileType=" + profileType +
                '}';
    }


    /**
     * Lets Binder and AIDL code rebuild objects from a Parcel; newArray only allocates an array of
     * null slots.
     */
    public static final Creator<TTkgsConfigInfo> CREATOR = new Creator<TTkgsConfigInfo>() {
        @Override
        public TTkgsConfigInfo createFromParcel(Parcel source) {
            return new TTkgsConfigInfo(source);
        }

        @Override
        public TTkgsConfigInfo[] newArray(int size) {
            return new TTkgsConfigInfo[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: two booleans, two ints, the name string,
     * then profileType.
     */
    protected TTkgsConfigInfo(Parcel in) {
        this.enable = in.readBoolean();
        this.certification = in.readBoolean();
        this.version = in.readInt();
        this.preferredServicelistIndex = in.readInt();
        this.preferredServicelistName = in.readString();
        this.profileType = in.readInt();
    }

    /**
     * 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBoolean(this.enable);
        out.writeBoolean(this.certification);
        out.writeInt(this.version);
        out.writeInt(this.preferredServicelistIndex);
        out.writeString(this.preferredServicelistName);
        out.writeInt(this.profileType);
    }
}
