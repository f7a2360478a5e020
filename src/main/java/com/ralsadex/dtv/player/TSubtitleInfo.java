/*
 * Reports a list of subtitle tracks, the selected track index and an on flag as a Parcelable
 * snapshot. The outer object parcels its index, then its flag byte, then its track list. The
 * nested track class parcels a type code and then a language-code character array. Both Parcel
 * constructors read in exactly the order their writeToParcel writes.
 */
package com.ralsadex.dtv.player;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class TSubtitleInfo implements Parcelable {
    /**
     * The initializer gives an empty list to objects built with the no-argument constructor. The
     * Parcel constructor replaces it with whatever createTypedArrayList returns.
     */
    private List<TSubtitleTrackInfo> mSubtitleTrackList = new ArrayList<TSubtitleTrackInfo>();
    private int mCurrentSubtitleIndex;
    private boolean mSubtitleOn;
    protected TSubtitleInfo() {
    }

    protected TSubtitleInfo(Parcel in) {
        mCurrentSubtitleIndex = in.readInt();
        mSubtitleOn = in.readByte() != 0;
        mSubtitleTrackList = in.createTypedArrayList(TSubtitleTrackInfo.CREATOR);
    }

    public int getCurrentSubtitleIndex() {
        return mCurrentSubtitleIndex;
    }

    public boolean getSubtitleOn() {
        return mSubtitleOn;
    }

    public List<TSubtitleTrackInfo> getSubtitleTrackList() {
        return mSubtitleTrackList;
    }

    public static final Creator<TSubtitleInfo> CREATOR = new Creator<TSubtitleInfo>() {
        @Override
        public TSubtitleInfo createFromParcel(Parcel in) {
            return new TSubtitleInfo(in);
        }

        @Override
        public TSubtitleInfo[] newArray(int size) {
            return new TSubtitleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mCurrentSubtitleIndex);
        parcel.writeByte((byte) (mSubtitleOn ? 1 : 0));
        parcel.writeTypedList(mSubtitleTrackList);
    }

    public static class TSubtitleTrackInfo implements Parcelable {
        /**
         * Type codes stored in mSubtitleType: 0 for normal, 1 for hard of hearing.
         */
        public static final int SUBTITLE_TYPE_NORMAL = 0;
        public static final int SUBTITLING_TYPE_HARD_OF_HEARING = 1;

        /**
         * Source-retention marker with no members, so it places no check on which values are used.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface TSubtitleType {
        }
        ;
        public int mSubtitleType;
        public char[] mLanguageCode = new char[3];

        protected TSubtitleTrackInfo() {
        }

        protected TSubtitleTrackInfo(Parcel in) {
            mSubtitleType = in.readInt();
            mLanguageCode = in.createCharArray();
        }

        @Override
        public String toString() {
            return "mSubtitleType:" + mSubtitleType +
                    ", mLanguageCode:" + mLanguageCode[0] + mLanguageCode[1] + mLanguageCode[2];
        }

        public static final Creator<TSubtitleTrackInfo> CREATOR = new Creator<TSubtitleTrackInfo>() {
            @Override
            public TSubtitleTrackInfo createFromParcel(Parcel in) {
                return new TSubtitleTrackInfo(in);
            }

            @Override
            public TSubtitleTrackInfo[] newArray(int size) {
                return new TSubtitleTrackInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(mSubtitleType);
            parcel.writeCharArray(mLanguageCode);
        }
    }
}
