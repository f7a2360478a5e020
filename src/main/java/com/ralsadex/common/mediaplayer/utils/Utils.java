package com.ralsadex.common.mediaplayer.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * The video player's helpers: the player helpers of audioplayer.util.Utils (the same members),
 * plus the file size text.
 */
public class Utils extends com.ralsadex.audioplayer.util.Utils {

    /** The file's size in binary units with two decimals ("1.50K", "512.00B"). */
    public static String getFileByte(String pathName) {
        // A missing file has length 0 and gives ".00B". The "#" drops a zero integer part.
        long filelength = new File(pathName).length();
        // A pattern-built DecimalFormat uses the default locale, so the decimal mark may be a
        // comma ("1,50K").
        DecimalFormat dfm = new DecimalFormat("#.00");
        if (filelength < 1024) {
            return dfm.format((double) filelength) + "B";
        } else if (filelength < 1048576) {
            return dfm.format((double) filelength / 1024) + "K";
        } else if (filelength < 1073741824) {
            return dfm.format((double) filelength / 1048576) + "M";
        }
        return dfm.format((double) filelength / 1073741824) + "G";
    }
}
