/*
 * Adapter for the group of names the factory sends here: T972, T982, 9615, 9221, T963 and 9653. It
 * builds the V3 or older player, passing the context to either constructor, and wraps it in the
 * matching compat class without calling reset first. onFirstFrame turns subtitles off by selecting
 * 255, and release has nothing to free.
 */
package com.ralsadex.mediacenter.tplayer.platform;

import android.content.Context;

import com.ralsadex.mediacenter.interfaces.ISubtitleManager;
import com.ralsadex.mediacenter.tplayer.ITMediaPlayerCompat;
import com.ralsadex.mediacenter.tplayer.TMediaPlayerV2;
import com.ralsadex.mediacenter.tplayer.TMediaPlayerV3;
import com.ralsadex.mediacenter.tplayer.TPlayerDelegate;
import com.ralsadex.platforminfo.PlatformImplUtil;

import tclx.media.TMediaPlayer;

/**
 * T972平台适配
 * 
 */
public class T972PlatformCompat implements IPlatformCompat {

    @Override
    public ITMediaPlayerCompat createTMediaPlayer(Context context) {
        if (PlatformImplUtil.getInstance().isV3()) {
            return initTMediaPlayerCompat(new TMediaPlayer(context), true);
        } else {
            return initTMediaPlayerCompat(new com.ralsadex.media.TMediaPlayer(context), false);
        }
    }

    @Override
    public void onFirstFrame(TPlayerDelegate tPlayerDelegate) {
        if (tPlayerDelegate == null) {
            return;
        }
        ISubtitleManager iSubtitleManager = tPlayerDelegate.getSubtitleManager();
        if (iSubtitleManager != null) {
            // setCurrentSubtitle ignores the call unless the player is prepared, so this relies on
            // the first frame arriving after preparation.
            iSubtitleManager.setCurrentSubtitle(255);
        }

    }

    @Override
    public void release() {
    }

    @Override
    public ITMediaPlayerCompat initTMediaPlayerCompat(Object mediaplayer, boolean isNewVersion) {
        // true wraps the player in TMediaPlayerV3 and false in TMediaPlayerV2, matching the branch
        // taken in createTMediaPlayer.
        if (isNewVersion) {
            TMediaPlayerV3 tMediaPlayer = new TMediaPlayerV3();
            tMediaPlayer.setMediaPlayer(mediaplayer);
            return tMediaPlayer;
        } else {
            TMediaPlayerV2 tMediaPlayer = new TMediaPlayerV2();
            tMediaPlayer.setMediaPlayer(mediaplayer);
            return tMediaPlayer;
        }
    }
}
