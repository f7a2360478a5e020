/*
 * Carries one play-list item's text fields and flags across processes. The parcel holds the ten
 * strings in a fixed order, then the metadata flag as an int, then the chapter count. The Parcel
 * constructor and writeToParcel must keep that same order, and readFromParcel reuses the
 * constructor. Equality and hashing depend on mPath alone, and the scheme checks look only at the
 * start of mPath.
 */
package com.ralsadex.common.mediaplayer.aidl;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One media item of a play list, handed between the browser, the players and the screen-cast
 * service. Two beans are the same item when their paths are equal. The album art stays out of the
 * parcel (it is read again from the file).
 */
public class MediaBean implements Parcelable {
    public String mPath;
    public String mName;
    public String mFileName;
    public String mSongsterName;
    public String mMusicPosterImagePath;
    public String mDuration;
    public String mLycPath;
    public String mPoster;
    public String mGenre;
    public String mreleaseYear;
    /**
     * Not written to the parcel, so a bean created from a parcel always has a null mAlbum.
     */
    public Bitmap mAlbum;
    public boolean isGetMetaData;
    public int mChapters;

    public MediaBean() {
    }

    protected MediaBean(Parcel in) {
        mPath = in.readString();
        mName = in.readString();
        mFileName = in.readString();
        mSongsterName = in.readString();
        mMusicPosterImagePath = in.readString();
        mDuration = in.readString();
        mLycPath = in.readString();
        mPoster = in.readString();
        mGenre = in.readString();
        mreleaseYear = in.readString();
        // The flag travels as 0 or 1; any non-zero int reads back as true.
        isGetMetaData = in.readInt() != 0;
        mChapters = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPath);
        dest.writeString(mName);
        dest.writeString(mFileName);
        dest.writeString(mSongsterName);
        dest.writeString(mMusicPosterImagePath);
        dest.writeString(mDuration);
        dest.writeString(mLycPath);
        dest.writeString(mPoster);
        dest.writeString(mGenre);
        dest.writeString(mreleaseYear);
        dest.writeInt(isGetMetaData ? 1 : 0);
        dest.writeInt(mChapters);
    }

    public void readFromParcel(Parcel in) {
        // Reads into a temporary bean and copies each field over, so any field added to the parcel
        // order must also be copied here. mAlbum keeps its current value because it is not part of
        // the parcel.
        MediaBean bean = new MediaBean(in);
        mPath = bean.mPath;
        mName = bean.mName;
        mFileName = bean.mFileName;
        mSongsterName = bean.mSongsterName;
        mMusicPosterImagePath = bean.mMusicPosterImagePath;
        mDuration = bean.mDuration;
        mLycPath = bean.mLycPath;
        mPoster = bean.mPoster;
        mGenre = bean.mGenre;
        mreleaseYear = bean.mreleaseYear;
        isGetMetaData = bean.isGetMetaData;
        mChapters = bean.mChapters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel in) {
            return new MediaBean(in);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };

    /** A stream (rtsp, rtmp, mms): nothing to find on a disk and no fixed length. */
    public boolean isVod() {
        return hasScheme("rtsp") || hasScheme("rtmp") || hasScheme("mms");
    }

    /** Any path with a scheme other than file: (http, smb, content, dlna …). */
    public boolean isRemoteFile() {
        // The "://" may appear anywhere in the path, while the file exclusion looks only at the
        // start. A null path is not remote.
        return mPath != null && mPath.contains("://") && !hasScheme("file");
    }

    public boolean isHttpFile() {
        return hasScheme("http") || hasScheme("https");
    }

    private boolean hasScheme(String scheme) {
        return mPath != null && mPath.regionMatches(true, 0, scheme + "://", 0, scheme.length() + 3);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaBean)) {
            return false;
        }
        String path = ((MediaBean) o).mPath;
        // Two beans with null paths are equal; the name and all other fields are ignored.
        return mPath == null ? path == null : mPath.equals(path);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal paths give equal hashes, and a null path hashes to 0.
        return mPath == null ? 0 : mPath.hashCode();
    }

    @Override
    public String toString() {
        return "MediaBean{" + mPath + ", " + mName + "}";
    }
}
