package com.ralsadex.common.mediaplayer.video.contrl;

import android.view.SurfaceHolder;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;

import java.util.List;

/**
 * Playback controls the UI uses, with IVideoPlayControlHandler as the implementation shown.
 */
public interface VideoPlayControlInterface  {

    /**
     * judge the MeadiaPlayer is Prepared
     *
     * @return
     */
    boolean isMediaPlayerPrepared();

    /**
     * get the play stuats if playing
     *
     * @return
     */
    boolean isPlaying();

    /**
     * get current play Time
     *
     * @return
     */
    int getCurrentPosition();

    /**
     * get play duration
     *
     * @return
     */
    int getDuration();

    /**
     * get the play list
     *
     * @return
     */
    List<MediaBean> getPlayList();

    /**
     * Index of the current item in the play list.
     */
    int getPlayingVideoIndex();

    /**
     * pause
     */
    void pause();

    /**
     * play
     *
     * @param passageways
     * @param strat
     * @param surfaceHolder
     */
    void play(List<MediaBean> passageways, int strat, SurfaceHolder surfaceHolder);

    /**
     * pay the next video
     *
     * @return
     */
    boolean playNext();

    /**
     * play the pervious video
     *
     * @return
     */
    boolean playPrevious();

    /**
     * Surface callback to register on the SurfaceHolder that shows the video.
     */
    SurfaceHolder.Callback getCallback();

    void setPlayType(int playType);

    void start();
   /**
    * Fast forward and fast backward through the controller.
    */
   void maltiSpeedPlayNext();
   void maltiSpeedPlayPrevious();
   /**
    * Seeks within the current media; the time unit is set by the player.
    */
   void seekTo(int time);
   boolean isVOD();
   int getPlayType();
   int getNextPosition();
   int getAudioTrackNms();
   int getSubtitleNms();

    /**
     * Index is a short and is passed through unchanged to the audio or subtitle manager.
     */
    void setAudioTrackNms(short index);
    void setSubtitleNms(short index);
    int getCurrentAudioTrackNms();
    int getCurrentSubtitleNms();
    String getCurrentSubtitleText();
    void setSubtiteSurface(SurfaceHolder surfaceView);
    boolean isFinishInit();
    void setFinishInit(boolean isFinishInit);
    int[] getMediaInfo();

    /**
     * Replaces the play list and starts at index start; the shown implementation always returns
     * false.
     */
    boolean playUrl(List<MediaBean> url , int start);

    public MediaBean getPlayMediaBean();

    /**
     * Encoding code is passed through unchanged to the subtitle manager.
     */
    void setSubEncode(int encode);
}
