/*
 * Collects a program's media attributes: an audio count with a list of per-track TMdsAttrAudio,
 * one TMdsAttrVideo, caption flags and language fields, and sign-language fields. It is sent
 * between processes as one parcel, and the nested audio and video objects are written inside it
 * with their own parcel code. The parcel constructor and writeToParcel share one field order:
 * count, audio array, video object, caption fields, then sign fields. The count and the list are
 * separate values, so nothing in this class keeps them equal.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TMdsAttributes implements Parcelable {
    /**
     * 音频数量
     */
    public int audioNum;

    /**
     * 音频属性列表
     */
    public List<TMdsAttrAudio> audioAttrList;

    /**
     * 视频属性
     */
    public TMdsAttrVideo videoAttr;

    /**
     * 隐藏字幕属性
     */
    public boolean captionClosed;

    public int captionLang;

    public String captionLangCode;

    public int captionCodeFormat;

    /**
     * 隐藏手语属性
     */
    public boolean signClosed;

    public String signLangCode;

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show
     * through this object.
     */
    public TMdsAttributes(int audioNum, List<TMdsAttrAudio> audioAttrList, TMdsAttrVideo videoAttr, boolean captionClosed,
            int captionLang, String captionLangCode, int captionCodeFormat, boolean signClosed, String signLangCode) {
        this.audioNum = audioNum;
        this.audioAttrList = audioAttrList;
        this.videoAttr = videoAttr;
        this.captionClosed = captionClosed;
        this.captionLang = captionLang;
        this.captionLangCode = captionLangCode;
        this.captionCodeFormat = captionCodeFormat;
        this.signClosed = signClosed;
        this.signLangCode = signLangCode;
    }

    /**
     * Starts with an empty, non-null list and a count of 0. videoAttr and the language strings
     * stay null.
     */
    public TMdsAttributes() {
        audioNum = 0;
        audioAttrList = new ArrayList<>();
    }

    public int getAudioNum() {
        return audioNum;
    }

    public void setAudioNum(int audioNum) {
        this.audioNum = audioNum;
    }

    public List<TMdsAttrAudio> getAudioAttrList() {
        return audioAttrList;
    }

    public void setAudioAttrList(List<TMdsAttrAudio> audioAttrList) {
        this.audioAttrList = audioAttrList;
    }

    public TMdsAttrVideo getVideoAttr() {
        return videoAttr;
    }

    public void setVideoAttr(TMdsAttrVideo videoAttr) {
        this.videoAttr = videoAttr;
    }

    public boolean isCaptionClosed() {
        return captionClosed;
    }

    public void setCaptionClosed(boolean captionClosed) {
        this.captionClosed = captionClosed;
    }

    public int getCaptionLang() {
        return captionLang;
    }

    public void setCaptionLang(int captionLang) {
        this.captionLang = captionLang;
    }

    public String getCaptionLangCode() {
        return captionLangCode;
    }

    public void setCaptionLangCode(String captionLangCode) {
        this.captionLangCode = captionLangCode;
    }

    public int getCaptionCodeFormat() {
        return captionCodeFormat;
    }

    public void setCaptionCodeFormat(int captionCodeFormat) {
        this.captionCodeFormat = captionCodeFormat;
    }

    public boolean isSignClosed() {
        return signClosed;
    }

    public void setSignClosed(boolean signClosed) {
        this.signClosed = signClosed;
    }

    public String getSignLangCode() {
        return signLangCode;
    }

    public void setSignLangCode(String signLangCode) {
        this.signLangCode = signLangCode;
    }

    @Override
    public String toString() {
        return "TMdsAttributes{" +
                "audioNum=" + audioNum +
                ", audioAttrList=" + audioAttrList +
                ", videoAttr=" + videoAttr +
                ", captionClosed=" + captionClosed +
                ", captionLang=" + captionLang +
                ", captionLangCode='" + captionLangCode + '\'' +
                ", captionCodeFormat=" + captionCodeFormat +
                ", signClosed=" + signClosed +
                ", signLangCode='" + signLangCode + '\'' +
                '}';
    }

    /**
     * Reads fields in the order writeToParcel writes them. The nested audio array and video object
     * use their own classes' class loaders to find their CREATORs.
     */
    protected TMdsAttributes(Parcel in) {
        audioNum = in.readInt();
        // The count is capped at 32: a parcel carrying 40 yields 32, while 5 stays 5.
        if (audioNum > 32) {
            audioNum = 32;
        }
        Parcelable[] temp = in.readParcelableArray(TMdsAttrAudio.class.getClassLoader());
        // The list is sized from the array that was actually read, not from audioNum, so the two
        // can differ, for example a count of 32 with 40 tracks.
        audioAttrList = new ArrayList<>(temp.length);
        for (Parcelable parcelable : temp) {
            // Every element is cast to TMdsAttrAudio; an element of another Parcelable type would
            // throw ClassCastException here.
            audioAttrList.add((TMdsAttrAudio)parcelable);
        }
        // writeParcelable records a null object, and readParcelable then returns null, so a
        // missing video attribute survives the trip as null.
        videoAttr = in.readParcelable(TMdsAttrVideo.class.getClassLoader());
        captionClosed = in.readBoolean();
        captionLang = in.readInt();
        captionLangCode = in.readString();
        captionCodeFormat = in.readInt();
        signClosed = in.readBoolean();
        signLangCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(audioNum);
        if (audioNum > 32) {
            audioNum = 32;
        }
        // writeParcelableArray takes an array, so the list is copied into one first. A null
        // audioAttrList, which is possible through the full constructor or the setter, fails at
        // this line.
        TMdsAttrAudio[] temp = new TMdsAttrAudio[audioAttrList.size()];
        audioAttrList.toArray(temp);
        dest.writeParcelableArray(temp, flags);
        dest.writeParcelable(videoAttr, flags);
        dest.writeBoolean(captionClosed);
        dest.writeInt(captionLang);
        dest.writeString(captionLangCode);
        dest.writeInt(captionCodeFormat);
        dest.writeBoolean(signClosed);
        dest.writeString(signLangCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TMdsAttributes> CREATOR = new Creator<TMdsAttributes>() {
        @Override
        public TMdsAttributes createFromParcel(Parcel in) {
            return new TMdsAttributes(in);
        }

        @Override
        public TMdsAttributes[] newArray(int size) {
            return new TMdsAttributes[size];
        }
    };
}
