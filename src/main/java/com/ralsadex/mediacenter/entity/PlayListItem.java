package com.ralsadex.mediacenter.entity;

/**
 * The track a lyric belongs to: its title, location, duration in milliseconds and whether it is a
 * local file.
 */
public class PlayListItem {
    private final String name;
    private final String location;
    private final long duration;
    private final boolean isFile;

    public PlayListItem(String name, String location, long duration, boolean isFile) {
        this.name = name;
        this.location = location;
        this.duration = duration;
        this.isFile = isFile;
    }
}
