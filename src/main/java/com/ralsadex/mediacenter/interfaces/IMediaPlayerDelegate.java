package com.ralsadex.mediacenter.interfaces;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.mediacenter.entity.PlayStatus;

/**
 * 音视频播放接口
 */
public interface IMediaPlayerDelegate {
    /**
     * Get the current position error
     * 获得当前的播放位置错误
     */
    public static final int GET_CURRENTPOSITION_ERROR = 565;

    /**
     * 播放媒体类型（音频或视频）
     */
    enum MediaType {
        /**
         * 视频
         */
        VIDEO,

        /**
         * 音频
         */
        AUDIO
    }

    /**
     * Media player init
     * 多媒体播放器初始化
     */
    void init();

    /**
     * 设置媒体播放器的Surface
     * @param surface
     */
    void setSurface(SurfaceHolder surface);

    /**
     * 播放媒体，播放音频或视频的入口
     * @param mediaBean 媒体资源的实体类
     */
    void prepare(MediaBean mediaBean);

    /**
     * Start the play
     * 开始音视频的播放
     */
    void play();

    /**
     * Stop the play
     * 停止音视频的播放
     */
    void stop();

    /**
     * Pause the play
     * 暂停音视频的播放
     */
    void pause();

    /**
     * Determines the current state of the MediaPlayer
     * 判断MediaPlayer当前的状态
     * @return 是否在播放状态，true代表是
     */
    boolean isPlaying();

    /**
     * Speed fast back for the play.
     * 快退播放
     * @param distance 快退的距离
     */
    void fastBackward(int distance);

    /**
     * Speed fast forward for the play.
     * 快进播放
     * @param distance 快进的距离
     */
    void fastForward(int distance);

    /**
     * Sets the volume as a percentage of the system volume,for all audio outputs.
     * The volume value between 0 to 1.
     * 设置音量播放，占有音量系统或所有音频输出的百分比
     * @param volume 音量值，0到1范围
     */
    void setVolume(float volume);

    /**
     * Seek to a fixed position to start playing.
     * 跳转到指定播放位置
     * @param seekPosition seek到的位置
     */
    void seekTo(int seekPosition);

    /**
     * Get the media player progress position.
     * 获得当前媒体播放器的播放位置
     * @return 媒体的播放位置
     */
    int getProgress();

    /**
     * 获得当前播放媒体的时间
     * @return 媒体的总时长
     */
    int getDuration();

    /**
     * 重置媒体播放器
     */
    void reset();

    /**
     * Resource releases the media resources.
     */
    void release();

    /**
     * 设置PlayBackSpeed
     * @param multiple 播放速度
     */
    void setSpeed(int multiple);

    /**
     * Current state as tracked by the delegate.
     */
    PlayStatus getStatus();

    /**
     * The layout of the returned array is defined by the implementation.
     */
    int[] getMediaInfo();

    /**
     * Separate from play(); how the two differ is up to the implementation.
     */
    void start();

    void setAudioStreamType(int streamType);

    /**
     * Dimensions of the current video; for audio the value depends on the implementation.
     */
    int getVideoWidth();

    int getVideoHeight();

    /**
     * Track and subtitle control are reached through these managers.
     */
    IAudioManager getAudioManager();

    ISubtitleManager getSubtitleManager();

    /**
     * Custom listeners are used for init, seek, prepare and audio change; the rest use the
     * standard MediaPlayer listener types.
     */
    void setOnInitListener(OnInitListener onInitListener);

    void setOnSeekListener(OnSeekListener onSeekListener);

    /**
     * Set the listener called when the media player has been prepared.
     * 设置播放准备完成的监听
     */
    void setOnPreparedListener(OnPreparedListener onPreparedListener);

    void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener);

    void setOnCompletionListener(MediaPlayer.OnCompletionListener completionListener);

    void setOnInfoListener(MediaPlayer.OnInfoListener infoListener);

    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener);

    void setOnAudioChangedListener(OnAudioChangedListener audioChangedListener);

    void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener);
}
