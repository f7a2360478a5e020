/*
 * A data holder for one recording that can cross a binder boundary, returned by the manager's
 * getRecordingInfo and getRecordingList. writeToParcel and the Parcel constructor must handle the
 * nine fields in the same order: string, string, int, string, int, string, string, int, int. The
 * Builder gathers values through chained setters, and build passes them to the all-arguments
 * constructor. Fields are public and mutable, and the getters return them directly.
 */
package com.ralsadex.dtv.pvr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>May use the builder() function to change<br>
 * <br>
 * e.g.TPvrRecordingInfo tPvrRecordingInfo = TPvrRecordingInfo.builder().setName("test107").setChannelId(107).build();<br>
 */
public class TPvrRecordingInfo implements Parcelable {

    public String name;
    public String uri;
    public int channelNum;
    public String channelName;
    public int channelId;
    public String eventName;
    public String time;
    public int size;
    public int duration;

    /**
     * The Parcel machinery looks up this exact static field name to rebuild objects;
     * createFromParcel hands off to the Parcel constructor.
     */
    public static final Creator<TPvrRecordingInfo> CREATOR = new Creator<TPvrRecordingInfo>() {
        @Override
        public TPvrRecordingInfo createFromParcel(Parcel in) {
            return new TPvrRecordingInfo(in);
        }

        @Override
        public TPvrRecordingInfo[] newArray(int size) {
            return new TPvrRecordingInfo[size];
        }
    };

    /**
     * Leaves the string fields null and the int fields 0.
     */
    public TPvrRecordingInfo() {
    }

    /**
     * Argument order must match the order build passes its values in; name and uri, for example,
     * are both Strings, so swapping them would compile and silently mix the values.
     */
    public TPvrRecordingInfo(String name,
            String uri,
            int channelNum,
            String channelName,
            int channelId,
            String eventName,
            String time,
            int size,
            int duration) {
        this.name = name;
        this.uri = uri;
        this.channelNum = channelNum;
        this.channelName = channelName;
        this.channelId = channelId;
        this.eventName = eventName;
        this.time = time;
        this.size = size;
        this.duration = duration;
    }

    /**
     * Reads must mirror writeToParcel exactly. Swapping two same-typed reads, such as eventName
     * and time, exchanges their values. Reading an int where a String was written shifts every
     * later field.
     */
    protected TPvrRecordingInfo(Parcel in) {
        name = in.readString();
        uri = in.readString();
        channelNum = in.readInt();
        channelName = in.readString();
        channelId = in.readInt();
        eventName = in.readString();
        time = in.readString();
        size = in.readInt();
        duration = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are carried in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format that the Parcel constructor reads back.
        dest.writeString(name);
        dest.writeString(uri);
        dest.writeInt(channelNum);
        dest.writeString(channelName);
        dest.writeInt(channelId);
        dest.writeString(eventName);
        dest.writeString(time);
        dest.writeInt(size);
        dest.writeInt(duration);
    }

    /**
     * Any field that is never set reaches build with its default, null or 0. Each setter returns
     * this so that calls can be chained.
     */
    public static class Builder {
        public String name;
        public String uri;
        public int channelNum;
        public String channelName;
        public int channelId;
        public String eventName;
        public String time;
        public int size;
        public int duration;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder setChannelNum(int channelNum) {
            this.channelNum = channelNum;
            return this;
        }

        public Builder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder setChannelId(int channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setTime(String time) {
            this.time = time;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Each call creates a new object from the builder's current values, so a builder can be
         * reused. Two build calls give two independent objects with equal fields.
         */
        public TPvrRecordingInfo build() {
            return new TPvrRecordingInfo(name,
                    uri,
                    channelNum,
                    channelName,
                    channelId,
                    eventName,
                    time,
                    size,
                    duration);
        }

    }

    /**
     * Returns a fresh builder every call, so no state leaks between recordings being built.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getTime() {
        return time;
    }

    public int getSize() {
        return size;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * For logging. time is printed without quotes, unlike the other string fields.
     */
    @Override
    public String toString() {
        return "TPvrRecordingInfo{" +
                "name='" + name + '\'' +
                ", uri='" + uri + '\'' +
                ", channelNum=" + channelNum +
                ", channelName='" + channelName + '\'' +
                ", channelId=" + channelId +
                ", eventName='" + eventName + '\'' +
                ", time=" + time +
                ", size=" + size +
                ", duration=" + duration +
                '}';
    }
}
