/*
 * Abstract base for media controllers that holds the player delegate, the current play type and
 * the shared media list, and keeps the list and the play type in step. Whichever of setMediaList
 * and setPlayType is called second hands the list to the play type, so the two calls may come in
 * either order. Replacing a play type carries the playback position over: the new play type is
 * told to play the old one's current index before it becomes current.
 */
package com.ralsadex.mediacenter.interfaces;

import android.util.Log;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.mediacenter.playercompat.PlayType;
import com.ralsadex.mediacenter.utils.StabilityChecker;

import java.util.List;

public abstract class BaseMediaController implements IMediaPlayerController {
    private static final String TAG = BaseMediaController.class.getSimpleName();

    protected IMediaPlayerDelegate mMediaPlayerDelegate;
    protected PlayType mPlayType;
    protected List<MediaBean> mMediaList;

    @Override
    public void setMediaPlayer(IMediaPlayerDelegate mediaPlayerDelegate) {
        StabilityChecker.checkNotNull(mediaPlayerDelegate);
        mMediaPlayerDelegate = mediaPlayerDelegate;
    }

    @Override
    public IMediaPlayerDelegate getMediaPlayer() {
        return mMediaPlayerDelegate;
    }

    @Override
    public void setPlayType(PlayType playType) {
        Log.d(TAG, "setPlayType::playType->" + playType.getType());
        StabilityChecker.checkNotNull(playType);
        if (mMediaList != null && playType != null) {
            playType.setMediaList(mMediaList);
        }
        // This runs only when an earlier play type exists, so the first setPlayType starts
        // nothing; for example, a switch made while the old type is at index 3 makes the new type
        // play index 3.
        if (mPlayType != null) {
            playType.play(mPlayType.getCurrentMediaIndex());
        }
        mPlayType = playType;
    }

    @Override
    public PlayType getPlayType() {
        return mPlayType;
    }

    @Override
    public void setMediaList(List<MediaBean> mediaBeanList) {
        Log.d(TAG, "setMediaList::mediaList->" + mediaBeanList);
        StabilityChecker.checkNotNull(mediaBeanList);
        mMediaList = mediaBeanList;
        if (mPlayType != null) {
            mPlayType.setMediaList(mMediaList);
        }
    }

    @Override
    public List<MediaBean> getMediaList() {
        return mMediaList;
    }
}
