package com.ralsadex.mediacenter.interfaces;

import android.graphics.Bitmap;

import com.ralsadex.common.mediaplayer.aidl.Sentence;

import java.util.List;

/**
 * Callbacks from the audio playback side to its listener, covering lifecycle, errors and metadata
 * such as album art and lyrics.
 */
public interface IAudioPlayCallback {

    /**
     * 音频播放初始化完成回调
     */
    void onInitComplete();

    /**
     * 音频播放准备完成
     */
    void onAudioPlayPrepared();

    /**
     * 音频播放变更回调
     * @param index 音频索引序号
     */
    void onAudioPlayChanged(int index);

    /**
     * 音频播放跳转完成回调
     * @param msec 音频播放位置
     */
    void onAudioPlaySeekComplete(int msec);

    /**
     * 音频播放完成回调
     */
    void onAudioPlayComplete();

    /**
     * 音频播放缓冲进度回调
     * @param percent 缓冲进度（百分比）
     */
    void onAudioPlayBufferingUpdate(int percent);

    /**
     * 音频播放错误回调
     * @param errorCode 错误码
     */
    void onAudioPlayError(int errorCode);

    /**
     * 音频播放信息回调
     * @param info 播放信息类型
     */
    void onAudioPlayInfoNotify(int info);

    /**
     * 切换音频文件
     */
    void onAudioChanged();

    /**
     * 专辑变更回调
     * @param exist 是否存在
     * @param bitmap 专辑图片
     */
    void onAlbumChange(boolean exist, Bitmap bitmap, String filePath);
    /**
     * 歌词变更回调
     * @param exist 是否存在
     * @param lyricList 歌词列表
     */
    void onLycChange(boolean exist, List<Sentence> lyricList, String filePath);
}
