/*
 * Carries the metadata of one recorded PVR entry as a plain value object with public fields: start
 * time, status flags, file path, tuner and channel, title, contents type, rating, duration and
 * child count. The object can cross process boundaries through an Android Parcel. Instances come
 * from the positional constructor, from the nested Builder (whose build() forwards its values to
 * that constructor), or from CREATOR, which rebuilds one from a Parcel filled by writeToParcel.
 * The Parcel layout is purely positional, so the reading constructor and writeToParcel must keep
 * the same field order and types. The int constants at the end list the values used for
 * mContentsType.
 */
package com.ralsadex.dtv.pvr;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Fields are public and mutable, so callers may read them directly or through the getters. Nothing
 * here validates or copies them.
 */
public class TPvrFileInfo implements Parcelable
{
    /**
     * The start time is held as separate calendar parts. No range checks are made, so out-of-range
     * values pass through unchanged.
     */
    public int mStartYear;
    public int mStartMonth;
    public int mStartDate;
    public int mStartHour;

    public int mStartMinute;
    public int mStartSecond;
    /**
     * The index is copied as-is through the constructor, the Builder and the Parcel.
     */
    public int mIndex;
    /**
     * Each status flag travels through the Parcel as one byte, 1 for true and 0 for false.
     */
    public boolean mIsInvalid;
    public boolean mIsNew;

    public boolean mIsProtected;
    public boolean mIsRecordFinished;
    public boolean mIsFolder;
    /**
     * The string fields may be null; Parcel.writeString and readString carry a null through
     * unchanged.
     */
    public String mFilePathAndName;

    public int mTunerType;
    public int mSatelliteId;
    public int mChannelNum;
    public String mChannelName;

    public String mTitleName;
    /**
     * The EN_TCL_PVR_CONTENTS_TYPE_* constants at the end of the class list values for this field,
     * 0 through 14, but any int is accepted.
     */
    public int mContentsType;
    public int mRating;
    /**
     * Fields and the Parcel both hold rating before duration, while the positional constructor
     * takes duration before rating.
     */
    public int mDuration;

    public int mChildrenCount;

    /**
     * Leaves every field at its Java default: 0, false or null.
     */
    public TPvrFileInfo()
    {
    }

    /**
     * Arguments are positional and mostly ints or booleans, so a swapped pair still compiles.
     * Duration comes before rating here, the reverse of the field and Parcel order. Builder.build
     * follows this constructor order.
     */
    public TPvrFileInfo(int startYear, int startMonth, int startDate, int startHour, int startMinute, int startSecond, int index, boolean isInvalid, boolean isNew, boolean isProtected, boolean isRecordFinished, boolean isFolder, String filePathAndName, int tunerType, int satelliteId, int channelNum, String channelName, String titleName, int contentsType, int duration, int rating, int childrenCount) {
        mStartYear = startYear;
        mStartMonth = startMonth;
        mStartDate = startDate;
        mStartHour = startHour;
        mStartMinute = startMinute;
        mStartSecond = startSecond;
        mIndex = index;
        mIsInvalid = isInvalid;
        mIsNew = isNew;
        mIsProtected = isProtected;
        mIsRecordFinished = isRecordFinished;
        mIsFolder = isFolder;
        mFilePathAndName = filePathAndName;
        mTunerType = tunerType;
        mSatelliteId = satelliteId;
        mChannelNum = channelNum;
        mChannelName = channelName;
        mTitleName = titleName;
        mContentsType = contentsType;
        mDuration = duration;
        mRating = rating;
        mChildrenCount = childrenCount;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or reordering a field on one side without the other shifts every
     * later value.
     */
    protected TPvrFileInfo(Parcel in)
    {
        mStartYear = in.readInt();
        mStartMonth = in.readInt();
        mStartDate = in.readInt();
        mStartHour = in.readInt();
        mStartMinute = in.readInt();
        mStartSecond = in.readInt();
        mIndex = in.readInt();

        // Booleans were written as single bytes; any non-zero byte reads back as true.
        mIsInvalid = in.readByte() != 0;
        mIsNew = in.readByte() != 0;
        mIsProtected = in.readByte() != 0;
        mIsRecordFinished = in.readByte() != 0;
        mIsFolder = in.readByte() != 0;

        // readString returns null when a null path was written, so null survives the round trip.
        mFilePathAndName = in.readString();

        mTunerType = in.readInt();
        mSatelliteId = in.readInt();
        mChannelNum = in.readInt();
        mChannelName = in.readString();

        mTitleName = in.readString();
        mContentsType = in.readInt();
        mRating = in.readInt();
        mDuration = in.readInt();
        mChildrenCount = in.readInt();
    }

    /**
     * The Android framework looks up this static factory to unmarshal the type, for example when a
     * TPvrFileInfo or a list of them comes back across a binder call.
     */
    public static final Creator<TPvrFileInfo> CREATOR = new Creator<TPvrFileInfo>()
    {
        @Override
        public TPvrFileInfo createFromParcel(Parcel in)
        {
            return new TPvrFileInfo(in);
        }

        @Override
        public TPvrFileInfo[] newArray(int size)
        {
            // Only allocates an array of nulls of the requested size; the framework fills the
            // slots.
            return new TPvrFileInfo[size];
        }
    };

    @Override
    public int describeContents()
    {
        // Returns 0 because the object holds no file descriptors or other special objects.
        return 0;
    }

    /**
     * flags is ignored. The write order here defines the layout the Parcel constructor reads back:
     * seven ints (year through index), five flag bytes, the path string, three ints, the channel
     * name, the title, then four ints (contents type, rating, duration, child count).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(mStartYear);
        dest.writeInt(mStartMonth);
        dest.writeInt(mStartDate);
        dest.writeInt(mStartHour);
        dest.writeInt(mStartMinute);
        dest.writeInt(mStartSecond);
        dest.writeInt(mIndex);

        dest.writeByte(mIsInvalid ? (byte) 1 : (byte) 0);
        dest.writeByte(mIsNew ? (byte) 1 : (byte) 0);
        dest.writeByte(mIsProtected ? (byte) 1 : (byte) 0);
        dest.writeByte(mIsRecordFinished ? (byte) 1 : (byte) 0);
        dest.writeByte(mIsFolder ? (byte) 1 : (byte) 0);

        dest.writeString(mFilePathAndName);

        dest.writeInt(mTunerType);
        dest.writeInt(mSatelliteId);
        dest.writeInt(mChannelNum);
        dest.writeString(mChannelName);

        dest.writeString(mTitleName);
        dest.writeInt(mContentsType);
        dest.writeInt(mRating);
        dest.writeInt(mDuration);
        dest.writeInt(mChildrenCount);
    }

    /**
     * Returns a fresh Builder on each call, so builders are not shared.
     */
    public static Builder builder() {
        return  new Builder();
    }

    /**
     * Mutable, chainable collector for the same fields; each setter stores one value and returns
     * this. Fields never set keep 0, false or null, and build() does no checks, so a partly filled
     * object is possible.
     */
    public static class Builder {
        int mStartYear;
        int mStartMonth;
        int mStartDate;
        int mStartHour;
        int mStartMinute;
        int mStartSecond;
        int mIndex;
        boolean mIsInvalid;
        boolean mIsNew;
        boolean mIsProtected;
        boolean mIsRecordFinished;
        boolean mIsFolder;
        String mFilePathAndName;
        int mTunerType;
        int mSatelliteId;
        int mChannelNum;
        String mChannelName;
        String mTitleName;
        int mContentsType;
        int mRating;
        int mDuration;
        int mChildrenCount;

        public Builder()
        {
        }

        public Builder setStartYear(int startYear) {
            this.mStartYear = startYear;
            return this;
        }

        public Builder setStartMonth(int startMonth) {
            this.mStartMonth = startMonth;
            return this;
        }

        public Builder setStartDate(int startDate) {
            this.mStartDate = startDate;
            return this;
        }

        public Builder setStartHour(int startHour) {
            this.mStartHour = startHour;
            return this;
        }

        public Builder setStartMinute(int startMinute) {
            this.mStartMinute = startMinute;
            return this;
        }

        public Builder setStartSecond(int startSecond) {
            this.mStartSecond = startSecond;
            return this;
        }

        public Builder setIndex(int index) {
            this.mIndex = index;
            return this;
        }

        public Builder setInvalid(boolean invalid) {
            this.mIsInvalid = invalid;
            return this;
        }

        public Builder setNew(boolean aNew) {
            this.mIsNew = aNew;
            return this;
        }

        public Builder setProtected(boolean aProtected) {
            this.mIsProtected = aProtected;
            return this;
        }

        public Builder setRecordFinished(boolean recordFinished) {
            this.mIsRecordFinished = recordFinished;
            return this;
        }

        public Builder setFolder(boolean folder) {
            this.mIsFolder = folder;
            return this;
        }

        public Builder setFilePathAndName(String filePathAndName) {
            this.mFilePathAndName = filePathAndName;
            return this;
        }

        public Builder setTunerType(int tunerType) {
            this.mTunerType = tunerType;
            return this;
        }

        public Builder setSatelliteId(int satelliteId) {
            this.mSatelliteId = satelliteId;
            return this;
        }

        public Builder setChannelNum(int channelNum) {
            this.mChannelNum = channelNum;
            return this;
        }

        public Builder setChannelName(String channelName) {
            this.mChannelName = channelName;
            return this;
        }

        public Builder setTitleName(String titleName) {
            this.mTitleName = titleName;
            return this;
        }

        public Builder setContentsType(int contentsType) {
            this.mContentsType = contentsType;
            return this;
        }

        public Builder setRating(int rating) {
            this.mRating = rating;
            return this;
        }

        public Builder setDuration(int duration) {
            this.mDuration = duration;
            return this;
        }

        public Builder setChildrenCount(int childrenCount) {
            this.mChildrenCount = childrenCount;
            return this;
        }

        /**
         * Passes the collected values to the positional constructor, with duration before rating
         * to match its parameters. Each call makes a new TPvrFileInfo from the current values, so
         * one Builder can produce several objects.
         */
        public TPvrFileInfo build() {
            return new TPvrFileInfo(
                    mStartYear, mStartMonth, mStartDate, mStartHour, mStartMinute, mStartSecond,
                    mIndex, mIsInvalid, mIsNew, mIsProtected, mIsRecordFinished, mIsFolder,
                    mFilePathAndName, mTunerType, mSatelliteId, mChannelNum, mChannelName,
                    mTitleName, mContentsType, mDuration, mRating, mChildrenCount);
        }
    }

    /**
     * These accessors return the public fields unchanged, with no copying or defaulting.
     */
    public int getmStartYear()
    {
        return mStartYear;
    }

    public int getmStartMonth()
    {
        return mStartMonth;
    }

    public int getmStartDate()
    {
        return mStartDate;
    }

    public int getmStartHour()
    {
        return mStartHour;
    }

    public int getmStartMinute()
    {
        return mStartMinute;
    }

    public int getmStartSecond()
    {
        return mStartSecond;
    }

    public int getmIndex()
    {
        return mIndex;
    }

    public boolean ismIsInvalid()
    {
        return mIsInvalid;
    }

    public boolean ismIsNew()
    {
        return mIsNew;
    }

    public boolean ismIsProtected()
    {
        return mIsProtected;
    }

    public boolean ismIsRecordFinished()
    {
        return mIsRecordFinished;
    }

    public boolean ismIsFolder()
    {
        return mIsFolder;
    }

    public String getmFilePathAndName()
    {
        return mFilePathAndName;
    }

    public int getmTunerType()
    {
        return mTunerType;
    }

    public int getmSatelliteId()
    {
        return mSatelliteId;
    }

    public int getmChannelNum()
    {
        return mChannelNum;
    }

    public String getmChannelName()
    {
        return mChannelName;
    }

    public String getmTitleName()
    {
        return mTitleName;
    }

    public int getmContentsType()
    {
        return mContentsType;
    }

    public int getmRating()
    {
        return mRating;
    }

    public int getmDuration()
    {
        return mDuration;
    }

    public int getmChildrenCount()
    {
        return mChildrenCount;
    }

    /**
     * Debug text covering all fields, with strings wrapped in single quotes. A null title prints
     * as mTitleName='null'.
     */
    @Override
    public String toString()
    {
        return "TPvrFileInfo{"
                + "mStartYear=" + mStartYear
                + ", mStartMonth=" + mStartMonth
                + ", mStartDate=" + mStartDate
                + ", mStartHour=" + mStartHour
                + ", mStartMinute=" + mStartMinute
                + ", mStartSecond=" + mStartSecond
                + ", mIndex=" + mIndex
                + ", mIsInvalid=" + mIsInvalid
                + ", mIsNew=" + mIsNew
                + ", mIsProtected=" + mIsProtected
                + ", mIsRecordFinished=" + mIsRecordFinished
                + ", mIsFolder=" + mIsFolder
                + ", mFilePathAndName='" + mFilePathAndName + '\''
                + ", mTunerType=" + mTunerType
                + ", mSatelliteId=" + mSatelliteId
                + ", mChannelNum=" + mChannelNum
                + ", mChannelName='" + mChannelName + '\''
                + ", mTitleName='" + mTitleName + '\''
                + ", mContentsType=" + mContentsType
                + ", mDuration=" + mDuration
                + ", mRating=" + mRating
                + ", mChildrenCount=" + mChildrenCount
                + '}';
    }

    /**
     * Values for mContentsType: the genres take 0 to 11, followed by ALL at 12, NEW_CONTENTS at 13
     * and INVALID at 14.
     */
    public static final int EN_TCL_PVR_CONTENTS_TYPE_NEWS = 0;
    public static final int EN_TCL_PVR_CONTENTS_TYPE_SPORTS = 1;
    public static final int EN_TCL_PVR_CONTENTS_TYPE_INFORMATION_WIDESHOW = 2;
    public static final int EN_TCL_PVR_CONTENTS_TYPE_DRAMA = 3;
    public static final int EN_TCL_PVR_CONTENTS_TYPE_MUSIC = 4;
    public static final int EN_TCL_PVR_CONTENTS_TYPE_VARIETY = 5;
    public static final int EN_TCL_PVR_CONTENTS_TYPE_MOVIES = 6;
    public static final int EN_TCL_PVR_CONTENTS_TYPE_ANIME = 7;
    public static final int EN_TCL_PVR_CONTENTS_TYPE_DOCUMENTARY_CULTURE = 8;
    public static final int EN_TCL_PVR_CONTENTS_TYPE_THEATER_PERFORMANCE = 9;
    public static final int EN_TCL_PVR_CONTENTS_TYPE_INTEREST_EDUCATION = 10;
    public static final int EN_TCL_PVR_CONTENTS_TYPE_WELFARE = 11;
    public static final int EN_TCL_PVR_CONTENTS_TYPE_ALL = 12;
    public static final int EN_TCL_PVR_CONTENTS_TYPE_NEW_CONTENTS = 13;
    public static final int EN_TCL_PVR_CONTENTS_TYPE_INVALID = 14;
    /**
     * Retained only in source, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EnPvrContentsType {}
}
