/*
 * Defines the common contract for adapting different voice assistants: an implementation is set up
 * with init and torn down with release, and VoiceHelperCallBack lists the playback commands an
 * assistant can issue.
 */
package com.ralsadex.ui_mediaCenter.voiceHelper;

//用于适配不同助手
public interface IHelperCompat {
    /**
     * Arguments are implementation-specific: MediaSessionHelperCompat ignores them, while
     * TSceneIHelperCompat reads a scene id and a map from them.
     */
    public void init(Object... datas);
    public void release();
    interface VoiceHelperCallBack {
        //实现各种类型消息的回调接口
        public void onSetPlayType(int playModel);
        public void onPlayMedia();
        public void onSeekMedia(int pos, boolean byUser);
        public void onPauseMedia();
        public void onPlayPrevious();
        public void onPlayNext();
        public void onShowList();
        public void onShowMenu();
        public void onCloseScreen();
        public void onExitApplication();
        public void onSeekForward(int currentPos);
        public void onSeekRewind(int currentPos);
        public void onPlayResume();
        public void onPlayRestart();
        public void onSkipQueueItem(long id);
    }

}
