/*
 * Default platform adapter that builds a player and wraps it in a version-specific
 * ITMediaPlayerCompat. On V3 platforms it builds the imported TMediaPlayer with the context and
 * wraps it in TMediaPlayerV3. Otherwise it builds the older media TMediaPlayer and wraps it in
 * TMediaPlayerV2. Every new player is reset before wrapping. onFirstFrame turns subtitles off by
 * selecting 255, and release frees nothing.
 */
package com.ralsadex.mediacenter.tplayer.platform;

import android.content.Context;

import com.ralsadex.mediacenter.interfaces.ISubtitleManager;
import com.ralsadex.mediacenter.tplayer.ITMediaPlayerCompat;
import com.ralsadex.mediacenter.tplayer.TMediaPlayerV2;
import com.ralsadex.mediacenter.tplayer.TMediaPlayerV3;
import com.ralsadex.mediacenter.tplayer.TPlayerDelegate;
import com.ralsadex.mediacenter.utils.ReflectorUtils;
import com.ralsadex.platforminfo.PlatformImplUtil;

import tclx.media.TMediaPlayer;

public class CommonPlatformCompat implements IPlatformCompat {

    @Override
    public ITMediaPlayerCompat createTMediaPlayer(Context context) {
        if (PlatformImplUtil.getInstance().isV3()) {
            TMediaPlayer tMediaPlayer = new TMediaPlayer(context);
            tMediaPlayer.reset();
            return initTMediaPlayerCompat(tMediaPlayer, true);
        }
        // First tries the context-taking constructor reflectively. When that yields null, the code
        // falls back to the no-argument constructor below.
        com.ralsadex.media.TMediaPlayer tMediaPlayer = newWithReflection(context);
        if (tMediaPlayer != null) {
            tMediaPlayer.reset();
            return initTMediaPlayerCompat(tMediaPlayer, false);
        }
        tMediaPlayer = new com.ralsadex.media.TMediaPlayer();
        tMediaPlayer.reset();
        return initTMediaPlayerCompat(tMediaPlayer, false);
    }

    @Override
    public void onFirstFrame(TPlayerDelegate tPlayerDelegate) {

        if (tPlayerDelegate == null) {
            return;
        }
        ISubtitleManager iSubtitleManager = tPlayerDelegate.getSubtitleManager();
        if (iSubtitleManager != null) {
            iSubtitleManager.setCurrentSubtitle(255);
        }

    }

    @Override
    public ITMediaPlayerCompat initTMediaPlayerCompat(Object mediaplayer, boolean isNewVersion) {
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

    @Override
    public void release() {
    }

    private com.ralsadex.media.TMediaPlayer newWithReflection(Context context) {
        return (com.ralsadex.media.TMediaPlayer) ReflectorUtils.on(com.ralsadex.media.TMediaPlayer.class).constructor(context).constructSafely();
    }
}
