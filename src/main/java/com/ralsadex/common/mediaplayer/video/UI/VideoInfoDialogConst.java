/*
 * Maps integer video codec codes to display names, filled once in a static block, and turns any
 * code without a usable name into the fallback text.
 */
package com.ralsadex.common.mediaplayer.video.UI;

import android.util.Log;

import java.util.HashMap;

public class VideoInfoDialogConst {
    public static final HashMap<Integer, String> VideoInfo = new HashMap<Integer, String>();
    public static final String Code_UnKnow = "Unknown";

    static {
        // Keys run from 1 to 22 with 20 skipped, so code 20 falls through to the fallback.
        VideoInfo.put(1, "MPEG1/MPEG2");
        VideoInfo.put(2, "MPEG4/DIVX");
        VideoInfo.put(3, "Motion JPEG");
        VideoInfo.put(4, "DIVX3");
        VideoInfo.put(5, "RealVideo");
        VideoInfo.put(6, "H264");
        VideoInfo.put(7, "H263");
        VideoInfo.put(8, "VC1");
        VideoInfo.put(9, "VP6");
        VideoInfo.put(10, "VP8");
        VideoInfo.put(11, "AVS");
        VideoInfo.put(12, "WMV7");
        VideoInfo.put(13, "WMV8");
        VideoInfo.put(14, "DV");
        VideoInfo.put(15, "FLV");
        VideoInfo.put(16, "MVC");
        VideoInfo.put(17, "HEVC");
        VideoInfo.put(18, "WMV");
        VideoInfo.put(19, "WMV3");
        VideoInfo.put(21, "VP9");
        VideoInfo.put(22, "AV1");
    }

    /**
     * For example, code 17 yields "HEVC" and logs it, while 0 or 20 finds no entry and returns
     * "Unknown" without logging.
     */
    public static String getVideoInfo(int code) {
        String codeStr = VideoInfo.get(code);
        // A stored empty name is treated the same as a missing entry.
        if (codeStr == null || codeStr.length() <= 0) {
            codeStr = Code_UnKnow;
        } else {

            Log.d("VideoInfoDialogConst", "codeStr=" + codeStr);
        }
        return codeStr;
    }
}
