// Stand-in for the firmware video signal info (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

public class VideoInfo {
    /** Scan type of the signal; ordinal 1 is interlaced. */
    public enum EnScanType { PROGRESSIVE, INTERLACED }

    public int hResolution = 1920;
    public int vResolution = 1080;
    public int frameRate = 60;
    public EnScanType scanType = EnScanType.PROGRESSIVE;
}
