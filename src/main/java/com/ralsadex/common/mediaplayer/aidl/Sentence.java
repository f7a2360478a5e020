/*
 * Holds one lyric line's text and time span, fixed at construction because there are no setters.
 * The parcel order is fromTime, toTime, content, and the Parcel constructor reads them back in
 * that same order.
 */
package com.ralsadex.common.mediaplayer.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One lyric line: shown from fromTime up to (not including) toTime, in milliseconds.
 */
public class Sentence implements Parcelable {
    private long fromTime;
    private long toTime;
    private String content;

    public Sentence(String content, long fromTime, long toTime) {
        this.content = content;
        this.fromTime = fromTime;
        this.toTime = toTime;
    }

    protected Sentence(Parcel in) {
        fromTime = in.readLong();
        toTime = in.readLong();
        // The content may be null, since writeString and readString carry null; LyricView draws a
        // null content as an empty line.
        content = in.readString();
    }

    public long getFromTime() {
        return fromTime;
    }

    public long getToTime() {
        return toTime;
    }

    public String getContent() {
        return content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(fromTime);
        dest.writeLong(toTime);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Sentence> CREATOR = new Creator<Sentence>() {
        @Override
        public Sentence createFromParcel(Parcel in) {
            return new Sentence(in);
        }

        @Override
        public Sentence[] newArray(int size) {
            return new Sentence[size];
        }
    };

    @Override
    public String toString() {
        // The times appear as raw milliseconds.
        return "Sentence{" + fromTime + "-" + toTime + ": " + content + "}";
    }
}
