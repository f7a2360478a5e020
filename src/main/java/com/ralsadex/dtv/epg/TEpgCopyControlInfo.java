/*
 * Carries a pair of ints, tag and copyControl, that the EPG service returns in lists across the
 * binder through Parcelable. writeToParcel writes tag then copyControl, and the Parcel constructor
 * reads them back in that same order, so any new field must take the same position in both.
 */
package com.ralsadex.dtv.epg;

import android.os.Parcel;
import android.os.Parcelable;

public class TEpgCopyControlInfo implements Parcelable {
    public int tag;
    public int copyControl;
    public TEpgCopyControlInfo(int tag, int copyControl) {
        this.tag = tag;
        this.copyControl = copyControl;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getCopyControl() {
        return copyControl;
    }

    public void setCopyControl(int copyControl) {
        this.copyControl = copyControl;
    }

    @Override
    public String toString() {
        return "TEpgCopyControlInfo{" +
                               "tag=" + tag +
                               ", copyControl=" + copyControl +
                               '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tag);
        dest.writeInt(copyControl);
    }

    /**
     * Used on the receiving side to rebuild each list element from the reply Parcel; newArray lets
     * the framework allocate typed arrays.
     */
    public static final Creator<TEpgCopyControlInfo> CREATOR = new Creator<TEpgCopyControlInfo>() {
        @Override
        public TEpgCopyControlInfo createFromParcel(Parcel in) {
            return new TEpgCopyControlInfo(in);
        }

        @Override
        public TEpgCopyControlInfo[] newArray(int size) {
            return new TEpgCopyControlInfo[size];
        }
    };

    /**
     * Read order must mirror writeToParcel; a mismatch swaps the two values without raising any
     * error.
     */
    protected TEpgCopyControlInfo(Parcel in) {
        tag = in.readInt();
        copyControl = in.readInt();
    }
}
