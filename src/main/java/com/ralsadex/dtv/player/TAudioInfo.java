/*
 * Carries the program's audio tracks across processes as a Parcelable. writeToParcel writes the
 * track list with writeTypedList, and the Parcel constructor reads it back through
 * TAudioTrackInfo.CREATOR, so tracks arrive in the order they were written.
 */
package com.ralsadex.dtv.player;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio tracks of the program being played.
 */
public class TAudioInfo implements Parcelable {
    /**
     * Final and never null; an empty list round-trips as empty. The getter returns this live list,
     * so callers fill it directly before parceling.
     */
    private final List<TAudioTrackInfo> mAudioTrackList = new ArrayList<>();

    public TAudioInfo() {
    }

    protected TAudioInfo(Parcel in) {
        // Must stay the mirror of the writeTypedList call in writeToParcel, since both use the
        // same element CREATOR.
        in.readTypedList(mAudioTrackList, TAudioTrackInfo.CREATOR);
    }

    public List<TAudioTrackInfo> getAudioTrackList() {
        return mAudioTrackList;
    }

    public static final Creator<TAudioInfo> CREATOR = new Creator<TAudioInfo>() {
        @Override
        public TAudioInfo createFromParcel(Parcel in) {
            return new TAudioInfo(in);
        }

        @Override
        public TAudioInfo[] newArray(int size) {
            return new TAudioInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mAudioTrackList);
    }

    /**
     * One audio track of the program.
     */
    public static class TAudioTrackInfo implements Parcelable {
        /**
         * A track has no fields, so each one is written with no data of its own. The list size is
         * still kept, and every track read back is an empty object.
         */
        public TAudioTrackInfo() {
        }

        protected TAudioTrackInfo(Parcel in) {
        }

        public static final Creator<TAudioTrackInfo> CREATOR = new Creator<TAudioTrackInfo>() {
            @Override
            public TAudioTrackInfo createFromParcel(Parcel in) {
                return new TAudioTrackInfo(in);
            }

            @Override
            public TAudioTrackInfo[] newArray(int size) {
                return new TAudioTrackInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
