package com.ralsadex.ui_mediaCenter.dlna_cybergarage;

/**
 * Name and time of a media entry, the keys the media lists sort by.
 */
public class MediaBase {
    /**
     * Defaults are an empty name and time 0, so unset entries sort without null; setName(null) can
     * still store one.
     */
    private String name = "";
    private long time = 0;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Milliseconds since 1970. */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
