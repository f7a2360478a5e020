/*
 * Holds the display state of one media file or folder: its kind, folder flag, item count,
 * durations, time and size as text, device path, artist and a thumbnail bitmap. All fields are
 * plain getters and setters with no checks, and the strings start as empty rather than null.
 */
package com.ralsadex.ui_mediaCenter.dlna_cybergarage;

import android.graphics.Bitmap;

public class MeidaFile extends MediaBase {

    /**
     * Kind codes for setFileType; they use their own numbering, video 0, photo 1, audio 2, which
     * is not the 1 video, 2 image, 3 audio coding used by MediaNodeItem.
     */
    public static final int VIDEO = 0;
    public static final int PHOTO = 1;
    public static final int AUDIO = 2;
    public static final int OTHER = 3;
    public static final int APK = 4;
    public static final int PVR = 6;

    private int totalItems = 0;
    private int totalDuraction = 0;
    private int currentDuraction = 0;
    private String fileTime = "";
    private String fileSize = "";
    private int fileType;
    private boolean isFolder;
    private String devicePath = "";
    private String artist = "";
    /**
     * Thumbnail stays null until setThumbBitmap is called.
     */
    private Bitmap bitmap = null;

    public void setMusicArtist(String artist) {
        this.artist = artist;
    }

    public String getMusicArtist() {
        return this.artist;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public boolean isFolder() {
        return isFolder;
    }

    public void setFolder(boolean isFolder) {
        this.isFolder = isFolder;
    }

    public void setTotalDuraction(int totalDuraction) {
        this.totalDuraction = totalDuraction;
    }

    public int getTotalDuraction() {
        return this.totalDuraction;
    }

    public void setCurrentDuraction(int currentDuraction) {
        this.currentDuraction = currentDuraction;
    }

    public int getCurrentDuraction() {
        return this.currentDuraction;
    }

    public void setTotalItems(int count) {
        this.totalItems = count;
    }

    public int getTotalItems() {
        return this.totalItems;
    }

    public void setFileTime(String time) {
        fileTime = time;
    }

    public String getFileTime() {
        return fileTime;
    }

    public void setFileSize(String size) {
        fileSize = size;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setDevicePath(String path) {
        this.devicePath = path;
    }

    public String getDevicePath() {
        return this.devicePath;
    }

    public Bitmap getThumbBitmap() {
        return this.bitmap;
    }

    public void setThumbBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
