/*
 * Parcelable value object describing one audio tag of a multiview group: its tag number and name,
 * whether it carries multiple sounds, a sound index and track names. Fields are public and also
 * exposed through getters. getMultiSoundIndex remaps the stored index rather than returning it as
 * is.
 */
package com.ralsadex.dtv.operator;

import android.os.Parcel;
import android.os.Parcelable;

public class TMultiviewAudioTagInfo implements Parcelable {

    public int tag; // layer info
    public String tagName; // stream info
    public boolean isMultiSound;
    public int multiSoundIndex;  /** 0: Nothing:\n 1: Audio Description for Visually Impaired \n 2: Audio for Hearing Impaired */
    public String[] trackNames;

    public TMultiviewAudioTagInfo(int tag, String tagName,
                                  boolean isMultiSound,
                                  int multiSoundIndex,
                                  String[] trackNames) {
        this.tag = tag;
        this.tagName = tagName;
        this.isMultiSound = isMultiSound;
        this.multiSoundIndex = multiSoundIndex;
        this.trackNames = trackNames;
    }

    public int getTag() {
        return tag;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isMultiSound() {
        return isMultiSound;
    }

    // Maps the stored index to the index used by the caller
    public int getMultiSoundIndex() {
        // Stored 0 becomes 2, 1 becomes 0, and 2 becomes 1. Any other value, for example 5 or -1,
        // falls through and yields 0, the same result as stored 1.
        switch (multiSoundIndex){
            case 0:
                return 2;
            case 1:
                return 0;
            case 2:
                return 1;
        }
        return 0;
    }

    public String[] getTrackNames() {
        return trackNames;
    }

    @Override
    public String toString() {
        return "TMultiviewAudioTagInfo{" +
                "tag=" + tag +
                ", tagName=" + tagName + '\'' +
                ", isMultiSound=" + isMultiSound +
                ", multiSoundIndex=" + multiSoundIndex +
                ", trackNames=" + trackNames + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the order read in the Parcel constructor. Writing trackNames
        // with writeStringArray lets a null array round-trip as null.
        dest.writeInt(tag);
        dest.writeString(tagName);
        dest.writeBoolean(isMultiSound);
        dest.writeInt(multiSoundIndex);
        dest.writeStringArray(trackNames);
    }

    public static final Creator<TMultiviewAudioTagInfo> CREATOR = new Creator<TMultiviewAudioTagInfo>() {
        public TMultiviewAudioTagInfo createFromParcel(Parcel in) {
            return new TMultiviewAudioTagInfo(in);
        }

        public TMultiviewAudioTagInfo[] newArray(int size) {
            return new TMultiviewAudioTagInfo[size];
        }
    };

    /**
     * Used by CREATOR; it reads fields in the exact order writeToParcel wrote them, and
     * createStringArray allocates a new array.
     */
    protected TMultiviewAudioTagInfo(Parcel in) {
        tag = in.readInt();
        tagName = in.readString();
        isMultiSound = in.readBoolean();
        multiSoundIndex = in.readInt();
        trackNames = in.createStringArray();
    }


}
