/*
 * Declares the view and presenter contracts of the main audio player screen. The view side
 * receives UI updates: the play icon, audio-format badges, times, album art and lyric results,
 * errors, backlight, the play list, dialogs and shutdown requests. The presenter side takes
 * playback commands and reports progress, duration and the current item. It also binds to the
 * audio service and handles DMR calls for volume, mute and remote play of one item or a list.
 */
package com.ralsadex.audioplayer.ui.presenter;

import android.content.Intent;
import android.graphics.Bitmap;

import com.ralsadex.audioplayer.control.MediaSessionPlayControl;
import com.ralsadex.audioplayer.main.AudioPlayerServiceBind;
import com.ralsadex.common.mediaplayer.aidl.BackGroundAudioCtrl;
import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.common.mediaplayer.aidl.Sentence;

import java.util.ArrayList;
import java.util.List;

public interface IAudioPlayerContract {
    interface IAudioPlayerView {
        void updatePlayIcon(boolean playing);

        void showAtomImage();

        void showDtsExpressImage();

        void showDtsImage();

        void showDtsHDImage();

        void setGlobalParameter(boolean usedRaw, boolean usedSurround, boolean usedTrueMute);

        void refreshTotalTime();

        void initAudioUI();

        void initAudioTime();

        void initAudioPlayTime();

        void onPlayHttp();

        void onSTR();

        void setErrorMsg(int retResponseCode, String retMessage);

        void onAlbumNotFound(String uri);

        /**
         * The album and lyric callbacks each carry the uri that the lookup was made for, whether
         * it was found or not.
         */
        void onAlbumFound(Bitmap bitmap,String uri);

        void onLyricFound(String uri, List<Sentence> mLyricList);

        void onNoLyric(String uri);

        void clearAudioBackground();

        void setBackLight();
        void cancelBackLight();

        void setPlayType(int playType);

        void bufferingTimeOut();

        void setAudioList(ArrayList<MediaBean> list);

        void showToast(int resId);

        void showWaitingDialog(int resOpenMedia, int errId);
        MediaSessionPlayControl getMediaSessionPlayControl();
        void finishApplication();
        void killSelf();

    }

    interface IAudioPlayerPresenter {
        boolean parsePlayList(Intent intent);

        void updatePlayInfo();

        boolean isPlaying();

        boolean isMediaPlayerAready();

        void sendToC4P(String whichSong);

        int getProgress();

        int getDuration();

        int getPlayingAudioIndex();

        void playNext();

        void playPrevious();

        void play();

        void playOnce();

        void seekTo(long position);

        void play(int mCurrentIndex);

        void pause();

        boolean handleCmdIfNeeded(Intent intent);

        void resetPlayInfo();

        void release();

        MediaBean getCurrentMedia();

        void setPlayType(int playType);

        void bindAudioService();

        void unbindAudioService();

        boolean checkCurrentPlay();

        void setC4PData(String srcString, String desString);

        int dmr_getVolume();

        boolean dmr_getMute();

        /**
         * Takes the same four arguments as PlayListParser.dmr_play, where the name, artist and
         * poster path are used only for http sources.
         */
        void dmr_play(String url, String mName, String mSongsterName, String mMusicPosterImagePath);

        /**
         * List form of the DMR play call; it carries source and destination strings like
         * setC4PData, the next song URL, a poster path, an end position and a play-all flag.
         */
        void dmr_playlist(List<MediaBean> list, String srcString, String desString, String nextSongUrl, String mMusicPosterImagePath, int endPos, boolean isPlayAll);

        void setVolumeDown();

        void setVolumeUp();

        AudioPlayerServiceBind getAudioServiceBind();

        BackGroundAudioCtrl acquireAudioControl();

        void onDestroy();

        /**
         * Same return type as PlayListParser.getPlayList, which returns a copy of its list.
         */
        ArrayList<MediaBean> getPlayList();
    }
}
