/*
 * Holds one rating dimension: a text label, a grad flag and an ordered list of TOpenChipLevel
 * entries, and carries them between processes as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order (text, flag byte, typed level list), because the
 * reader takes values by position. CREATOR is what Parcel uses to rebuild instances, including
 * inside a parent's typed list.
 */
package com.ralsadex.dtv.player;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TOpenChipDimension implements Parcelable {


    private static final String TAG = "TvOpenChipDimension" ;

    protected String mText;
    protected boolean mGrad;
    /**
     * The no-argument constructor replaces this null with an empty list. A null list written by
     * writeTypedList comes back null from createTypedArrayList.
     */
    protected List<TOpenChipLevel> mLevelList = null;

    protected TOpenChipDimension() {
        mLevelList = new ArrayList<TOpenChipLevel>();
    }

    protected TOpenChipDimension(Parcel in) {
        mText = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, so any non-zero byte reads
        // back as true.
        mGrad = in.readByte() != 0;
        mLevelList = in.createTypedArrayList(TOpenChipLevel.CREATOR);
    }

    public String getText() {
        return mText;
    }

    public boolean isGrad() {
        return mGrad;
    }

    /**
     * Logs each level at debug level and then returns the field itself, not a copy, so callers
     * that change the list change this object's levels.
     */
    public List<TOpenChipLevel> getLevels() {
        if (mLevelList != null) {
            for (int i = 0 ; i < mLevelList.size() ; i++) {
                Log.d(TAG, "in getLevels():Level["+i+"]="+mLevelList.get(i));
            }
        }
        return mLevelList;
    }

    public static final Creator<TOpenChipDimension> CREATOR = new Creator<TOpenChipDimension>() {
        @Override
        public TOpenChipDimension createFromParcel(Parcel in) {
            return new TOpenChipDimension(in);
        }

        @Override
        public TOpenChipDimension[] newArray(int size) {
            return new TOpenChipDimension[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mText);
        dest.writeByte((byte) (mGrad ? 1 : 0));
        dest.writeTypedList(mLevelList);
    }
}
