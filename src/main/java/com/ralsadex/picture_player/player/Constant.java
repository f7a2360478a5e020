/*
 * Integer message codes from 1000 to 1023 that tag the outcomes and events of picture playback.
 * They cover showing one picture, moving through a group, preloading neighbours, auto play, and
 * failed rotate or zoom steps. Each value is distinct, so one handler can switch on all of them.
 */
package com.ralsadex.picture_player.player;

/**
 * 常量
 *
 **/

public class Constant {

    // 播放器相关
    // 播放图片操作
    public static final int PLAY_PICTURE_SUCCESS = 1001; // 解码并显示指定图片成功
    public static final int PLAY_PICTURE_FAIL = 1002; // 解码并显示指定图片失败
    public static final int PREVIOUS_PRELOAD_PICTURE_FINISH = 1003; // 完成预加载上一张图片
    public static final int NEXT_PRELOAD_PICTURE_FINISH = 1004; // 完成预加载下一张图片

    // 播放图片组（多张图片）操作
    public static final int SYSTEM_IS_BUSY = 1005; // 系统繁忙
    /**
     * Codes without their own comment belong to the group named by the section comment above them.
     */
    public static final int NO_MORE_PICTURE = 1006;
    public static final int PRELOAD_PICTURE_FAIL = 1007;

    public static final int PLAY_PREVIOUS_PICTURE_SUCCESS = 1008;
    public static final int PLAY_PREVIOUS_PICTURE_FAIL = 1009;
    public static final int PLAY_NEXT_PICTURE_SUCCESS = 1010;
    public static final int PLAY_NEXT_PICTURE_FAIL = 1011;

    // 播放单张图片操作
    public static final int SHOW_PICTURE_FINISH = 1012;
    public static final int ZOOM_OUT_IS_MIN = 1013;
    public static final int ZOOM_IN_IS_MAX = 1014;

    public static final int AUTO_PLAY_NEXT = 1015; // 播放下一张图片
    public static final int AUTO_PLAY_STATE_CHANGE = 1016; // 自动播放状态发生改变
    public static final int PLAY_POSITION_CHANGE = 1017; // 播放position发生改变
    public static final int NO_PREVIOUS_PICTURE = 1018; // 没有上一张图片
    public static final int NO_NEXT_PICTURE = 1019; // 没有下一张图片
    public static final int ROTATE_OPERATION_FAIL = 1020; // 旋转失败
    public static final int ZOOM_IN_OPERATION_FAIL = 1021; // 放大失败
    public static final int ZOOM_OUT_OPERATION_FAIL = 1022; // 缩小失败
    public static final int SHOW_WAITING_DIALOG = 1023;

    /**
     * Takes 1000, just below the other codes, so it does not clash with 1001 to 1023.
     */
    public static final int EXIT_PICTURE_PLAYER_BY_EXCEPTION = 1000;

}
