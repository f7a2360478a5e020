/*
 * Describes one level within a dimension: display text, an abbreviation and a block flag. It is
 * Parcelable so a parent can write lists of levels with writeTypedList and rebuild them through
 * CREATOR. Fields are written and read in the same order (text, abbreviation, then flag byte), and
 * that order must stay matched on both sides.
 */
package com.ralsadex.dtv.player;

import android.os.Parcel;
import android.os.Parcelable;

public class TOpenChipLevel implements Parcelable {

    public static final Creator<TOpenChipLevel> CREATOR = new Creator<TOpenChipLevel>() {
        @Override
        public TOpenChipLevel createFromParcel(Parcel in) {
            return new TOpenChipLevel(in);
        }

        @Override
        public TOpenChipLevel[] newArray(int size) {
            return new TOpenChipLevel[size];
        }
    };

    protected String mText;
    protected String mAbbreviation;
    /**
     * False for instances built by the no-argument constructor; the Parcel constructor overwrites
     * it.
     */
    protected boolean mBlock = false;

    protected TOpenChipLevel() {

    }

    protected TOpenChipLevel(Parcel in) {
        mText = in.readString();
        mAbbreviation = in.readString();
        mBlock = in.readByte() != 0;
    }

    public String getText() {
        return mText;
    }

    public String getAbbreviation() {
        return mAbbreviation;
    }

    public boolean isBlock() {
        return mBlock;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mText);
        dest.writeString(mAbbreviation);
        dest.writeByte((byte) (mBlock ? 1 : 0));
    }
}
