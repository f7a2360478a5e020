package com.ralsadex.mediacenter.entity;

import android.media.MediaPlayer;

/**
 * Error and info codes of the device players (the "what" and "extra" of onError/onInfo) that the
 * controllers map to the codes their callbacks understand.
 */
public class ErrorConsts {
    public static final int unknown_media_format = -2;
    public static final int media_interrupt = -3;
    public static final int unknown_audio_format = -4;
    public static final int unknown_video_format = -5;
    public static final int media_player_network_slow = -5000;
    public static final int media_player_not_seekable = 801;
    public static final int media_player_unknown_exception_38 = -38;
    public static final int media_player_open_file_failed = -5004;

    private static final int MEDIA_ERROR_BASE = -1000;
    public static final int ERROR_NOT_CONNECTED = MEDIA_ERROR_BASE - 1;
    public static final int ERROR_UNKNOWN_HOST = MEDIA_ERROR_BASE - 2;
    public static final int ERROR_CANNOT_CONNECT = MEDIA_ERROR_BASE - 3;
    public static final int ERROR_IO = MEDIA_ERROR_BASE - 4;
    public static final int ERROR_CONNECTION_LOST = MEDIA_ERROR_BASE - 5;

    public static final int mtk_media_info_intterupted = 4000;
    public static final int media_player_buffering = MediaPlayer.MEDIA_INFO_BUFFERING_START;
    public static final int media_player_buffered = MediaPlayer.MEDIA_INFO_BUFFERING_END;

    /** Realtek players: an unsupported or malformed file (the extra of MEDIA_ERROR_UNKNOWN). */
    public static final int rtk_unknow_meida_format = MediaPlayer.MEDIA_ERROR_UNSUPPORTED;
    public static final int rtk_unknow_meida_format2 = MediaPlayer.MEDIA_ERROR_MALFORMED;
    /** Realtek players: info sent when the audio stream cannot be decoded. */
    public static final int rtk_unknown_audio_format = 4003;
    /** The TV source was switched away from storage under the player. */
    public static final int tv_sourcemanager_change = 4097;
    /** MediaTek players: info codes for a stream of which only one part plays. */
    public static final int mtk_video_only_format = MediaPlayer.MEDIA_INFO_AUDIO_NOT_PLAYING;
    public static final int mtk_audio_only_format = MediaPlayer.MEDIA_INFO_VIDEO_NOT_PLAYING;
    public static final int media_player_video_notsupport_mtk = 4001;
    public static final int mtk_error_encode_format_unsupport = 4002;
}
