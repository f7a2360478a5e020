/*
 * Carries a type and an action, plus an optional string payload, from event catchers to
 * observables and observers. There are two ways to match events. isSame treats TYPE_NONE on either
 * side as a wildcard and then compares actions. equals and hashCode need the exact type and action
 * and ignore the data.
 */
package com.ralsadex.mediacenter.interfaces;

import android.text.TextUtils;

import java.util.Objects;

public class Event {
    public static final String ACTION_FILE_CHANGED = "com.ralsadex.mediacenter.filechaned";
    public static final String ACTION_HOME_PRESSED = "com.ralsadex.mediacenter.homepressed";
    public static final String ACTION_AUDIO_GENERAL = "com.ralsadex.mediacenter.audiogeneral";

    public static final int TYPE_NONE = -1;

    private final int mType;
    private final String mAction;
    private String mData;

    public Event(int type, String action) {
        mType = type;
        mAction = action;
    }

    public int getType() {
        return mType;
    }

    public String getAction() {
        return mAction;
    }

    public boolean isSame(Event otherEvent) {
        if (otherEvent == null) return false;
        // Types rule out a match only when both are set and differ. For example, BOUND_EVENT with
        // TYPE_NONE and the audio-general action isSame an event of type 0x11 with that action,
        // but events of types 0x10 and 0x11 never match each other.
        if (mType != TYPE_NONE && otherEvent.mType != TYPE_NONE && mType != otherEvent.mType) return false;
        return TextUtils.equals(mAction, otherEvent.mAction);
    }

    public void setData(String data) {
        mData = data;
    }

    public String getData() {
        return mData;
    }

    /**
     * The copy keeps the type and action but starts with null data.
     */
    public Event copy() {
        return new Event(mType, mAction);
    }

    @Override
    public String toString() {
        return "Event{" +
                "mType=" + mType +
                ", mAction='" + mAction + '\'' +
                ", mData='" + mData + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Event event = (Event) o;
        return mType == event.mType &&
                Objects.equals(mAction, event.mAction);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mType, mAction);
    }
}
