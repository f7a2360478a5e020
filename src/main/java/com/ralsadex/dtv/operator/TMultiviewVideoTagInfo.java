/*
 * Parcelable pair of a video tag number and its name, used as an element of a multiview group's
 * video tag list.
 */
package com.ralsadex.dtv.operator;

import android.os.Parcel;
import android.os.Parcelable;

public class TMultiviewVideoTagInfo implements Parcelable {

    public int tag; // layer info
    public String tagName; // stream info

    public TMultiviewVideoTagInfo(int tag, String tagName) {
        this.tag = tag;
        this.tagName = tagName;
    }

    public int getTag() {
        return tag;
    }

    public String getTagName() {
        return tagName;
    }

    @Override
    public String toString() {
        return "TMultiviewVideoTagInfo{" +
                "tag=" + tag +
                ", tagName=" + tagName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes tag then tagName, and the Parcel constructor reads them back in the same order. A
        // null tagName survives the round trip because writeString and readString support null.
        dest.writeInt(tag);
        dest.writeString(tagName);
    }

    public static final Parcelable.Creator<TMultiviewVideoTagInfo> CREATOR = new Parcelable.Creator<TMultiviewVideoTagInfo>() {
        public TMultiviewVideoTagInfo createFromParcel(Parcel in) {
            return new TMultiviewVideoTagInfo(in);
        }

        public TMultiviewVideoTagInfo[] newArray(int size) {
            return new TMultiviewVideoTagInfo[size];
        }
    };

    /**
     * Invoked through CREATOR when a parcelable array of video tags is read.
     */
    protected TMultiviewVideoTagInfo(Parcel in) {
        tag = in.readInt();
        tagName = in.readString();
    }

}
