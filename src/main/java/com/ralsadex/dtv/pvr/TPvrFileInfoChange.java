/*
 * Carries the index, new and protected flags and title of a recorded entry as a Parcelable, so
 * they can be sent across processes. It is built positionally, through the nested Builder, or from
 * a Parcel via CREATOR. writeToParcel and the Parcel constructor must keep the same layout: one
 * int, two flag bytes, then the title string.
 */
package com.ralsadex.dtv.pvr;

import android.os.Parcel;
import android.os.Parcelable;

public class TPvrFileInfoChange implements Parcelable
{
    public int mIndex;
    public boolean mIsNew;
    public boolean mIsProtected;
    public String mTitleName;

    public TPvrFileInfoChange()
    {
    }

    public TPvrFileInfoChange(int index, boolean isNew, boolean isProtected, String titleName) {
        mIndex = index;
        mIsNew = isNew;
        mIsProtected = isProtected;
        mTitleName = titleName;
    }

    /**
     * Must mirror the order in writeToParcel. A non-zero byte reads as true, and a null title
     * comes back as null.
     */
    protected TPvrFileInfoChange(Parcel in)
    {
        mIndex = in.readInt();
        mIsNew = in.readByte() != 0;
        mIsProtected = in.readByte() != 0;
        mTitleName = in.readString();
    }

    public static final Creator<TPvrFileInfoChange> CREATOR = new Creator<TPvrFileInfoChange>()
    {
        @Override
        public TPvrFileInfoChange createFromParcel(Parcel in)
        {
            return new TPvrFileInfoChange(in);
        }

        @Override
        public TPvrFileInfoChange[] newArray(int size)
        {
            return new TPvrFileInfoChange[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * flags is unused; the layout written here is exactly what the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(mIndex);

        dest.writeByte(mIsNew ? (byte) 1 : (byte) 0);
        dest.writeByte(mIsProtected ? (byte) 1 : (byte) 0);

        dest.writeString(mTitleName);
    }

    public static Builder builder() {
        return  new Builder();
    }

    /**
     * Its fields are public, so values can also be assigned directly before build(). Unset fields
     * stay 0, false or null.
     */
    public static class Builder {

        public int mIndex;
        public boolean mIsNew;
        public boolean mIsProtected;
        public String mTitleName;

        public Builder()
        {
        }

        public Builder setIndex(int index) {
            mIndex = index;
            return this;
        }

        public Builder setNew(boolean aNew) {
            mIsNew = aNew;
            return this;
        }

        public Builder setProtected(boolean aProtected) {
            mIsProtected = aProtected;
            return this;
        }

        public Builder setTitleName(String titleName) {
            mTitleName = titleName;
            return this;
        }

        /**
         * Each call yields a new object from the current builder state.
         */
        public TPvrFileInfoChange build() {
            return new TPvrFileInfoChange(mIndex, mIsNew, mIsProtected, mTitleName);
        }

    }

    public int getIndex()
    {
        return mIndex;
    }

    public boolean isNew()
    {
        return mIsNew;
    }

    public boolean isProtected()
    {
        return mIsProtected;
    }

    public String getTitleName()
    {
        return mTitleName;
    }


}
