package com.ralsadex.common.mediaplayer.aidl;

import android.graphics.Bitmap;
import com.ralsadex.common.mediaplayer.aidl.Sentence;

/** Events of the background audio service, sent to every registered client. */
interface BackGroundAudioCtrlCallBack {
    void onLycChangeSuccess(boolean res);
    /** idx -1: the list has finished. */
    void onAudioPlayChanged(int idx);
    void onAudioPlayPrepared();
    void onAudioPlaySeekComplete(int ms);
    void onAudioPlayBufferingUpdate(int percent);
    void onAudioPlayError(int error);
    void onAudioPlayInfoNotify(int info);
    void onRemoveIndex(int index);
    void onAudioPlayComplete();
    void onLycChange(boolean found, in List<Sentence> sentences, String musicName);
    void onAlbumChange(boolean found, in Bitmap album, String musicName);
    void onInitComplete();
    void onAudioChanged();
}
