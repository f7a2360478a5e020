package com.ralsadex.mediacenter.interfaces;

/**
 * Callbacks from the video playback side. Error codes below are negative except FINISH_NO_TIPS.
 */
public interface IVideoPlayCallback {
    /**
     * 结束时不提示
     */
    public static final int FINISH_NO_TIPS = 0x1001;

    /**
     * Get the current seek position error
     * 获得当前跳转播放位置错误
     */
    public static final int GET_CURRENTPOSITION_ERROR = -565;

    /**
     * media player inits error
     * 多媒体播放器初始化错误
     */
    public static final int MEDIA_PLAYER_INIT_ERROR = -10;
    /**
     * 播放列表没有数据
     */
    public static final int PLAY_LIST_NULL = -11;

    /**
     * 已经是第一个文件
     */
    public static final int MEDIA_PLAYER_ALREADY_FIRSTFILE = -23;
    /**
     * 已经是最后一个文件
     */
    public static final int MEDIA_PLAYER_ALREADY_LASTFILE = -24;

    /**
     * 播放媒体资源播放不存在
     */
    public static final int MEDIA_SOURCE_NOT_FOUND  = -1;
    /**
     * 视频播放初始化完成的回调
     */
    void onInitCompleted();

    /**
     * 播放准备完成的回调
     */
    void onVideoPlayPrepared();

    /**
     * 播放完成的回调
     */
    void onVideoPlayComplete();

    /**
     * 视频播放跳转的开始
     */
    void onVideoSeekStart(int msec);

    /**
     * 视频播放跳转完成的回调
     * @param msec seek到位置
     */
    void onVideoPlaySeekComplete(int msec);

    /**
     * 视频播放错误的回调
     */
    void onVideoPlayError(int errorCode, boolean finish);

    /**
     * 视频播放变更后的回调
     * @param currentFileIndex 文件id
     * @param previousIndex 变更前的文件id
     */
    void onVideoPlayChanged(int currentFileIndex, int previousIndex);

    /**
     * 视频播放信息发生变更的回调
     * @param what 播放信息类型
     */
    void onVideoPlayInfoNotify(int what);

    /**
     * 音频发生变更的回调
     */
    void onAudioChanged();

    /**
     * 视频播放大小发生变更的回调
     * @param width 宽
     * @param height 高
     */
    void onVideoSizeChanged(int width, int height);

    /**
     * SurfaceView 显示的回调
     */
    void onSurfaceVisible();

    /**
     * SurfaceView 隐藏的回调
     */
    void onSurfaceGone();

    /**
     * SurfaceView 被创建的回调
     */
    void onSurfaceCreated();

    /**
     * SurfaceView 被销毁的回调
     */
    void onSurfaceDertory();
}
