/*
 * Holds two string constants: a settings file name and a play-type key.
 */
package com.ralsadex.common.mediaplayer.video.UI;

public interface VideoPlayerUIConst {

    public static final String MY_SPREFS_FILE = "VideoSettingFile";
    public static final String VEDIO_PLAY_TYPE = "VideoPlayType";
}
