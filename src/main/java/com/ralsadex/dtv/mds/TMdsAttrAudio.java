/*
 * Holds one audio track's attributes (a mode number, a language code string and a purpose number)
 * and carries them between processes as a Parcelable. TMdsAttributes keeps a list of these, and
 * each one is written and read as int, string, int.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

public class TMdsAttrAudio implements Parcelable {

    public int audMode;

    public String langCode;

    public int purpose;

    /**
     * Leaves audMode and purpose at 0 and langCode null.
     */
    public TMdsAttrAudio() {
    }

    public TMdsAttrAudio(int audMode, String langCode, int purpose) {
        this.audMode = audMode;
        this.langCode = langCode;
        this.purpose = purpose;
    }

    public int getAudMode() {
        return audMode;
    }

    public void setAudMode(int audMode) {
        this.audMode = audMode;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public int getPurpose() {
        return purpose;
    }

    public void setPurpose(int purpose) {
        this.purpose = purpose;
    }

    @Override
    public String toString() {
        return "TMdsAudioAttr{" +
                "audMode=" + audMode +
                ", langCode='" + langCode + '\'' +
                ", purpose=" + purpose +
                '}';
    }

    /**
     * The read order int, string, int must match writeToParcel, or the values land in the wrong
     * fields.
     */
    protected TMdsAttrAudio(Parcel in) {
        audMode = in.readInt();
        langCode = in.readString();
        purpose = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(audMode);
        dest.writeString(langCode);
        dest.writeInt(purpose);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used when this type is rebuilt from a parcel, including as an element of the parcelable
     * array that TMdsAttributes writes.
     */
    public static final Creator<TMdsAttrAudio> CREATOR = new Creator<TMdsAttrAudio>() {
        @Override
        public TMdsAttrAudio createFromParcel(Parcel in) {
            return new TMdsAttrAudio(in);
        }

        @Override
        public TMdsAttrAudio[] newArray(int size) {
            return new TMdsAttrAudio[size];
        }
    };
}
