/*
 * Builds the playback engine for this platform and wraps it in an ITMediaPlayerCompat adapter.
 * createTMediaPlayer uses the platform's V3 check to pick one of two engine classes, then passes
 * the engine to initTMediaPlayerCompat, which pairs V3 with TMediaPlayerV3 and any other platform
 * with TMediaPlayerV2. On the first frame, it also sets the delegate's current subtitle to a fixed
 * value.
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
 *Function  : T9PlatformCompat
 *Description : T9平台适配器
 */

public class T9PlatformCompat implements IPlatformCompat{

    /**
     * T9平台初始化播放内核
     *
     * @param context mContext
     *
     * @return 播放内核
     */
    @Override
    public ITMediaPlayerCompat createTMediaPlayer(Context context) {
        // The V3 engine takes a Context while the other takes none, and the boolean passed on must
        // match the engine built, because initTMediaPlayerCompat picks the wrapper from that flag
        // alone.
        if (PlatformImplUtil.getInstance().isV3()) {
            TMediaPlayer tMediaPlayer = new TMediaPlayer(context);
            return initTMediaPlayerCompat(tMediaPlayer, true);
        } else {
            com.ralsadex.media.TMediaPlayer tMediaPlayer = new com.ralsadex.media.TMediaPlayer();
            return initTMediaPlayerCompat(tMediaPlayer, false);
        }
    }

    /**
     * 第一帧回调
     * @param tPlayerDelegate 播放委托
     */
    @Override
    public void onFirstFrame(TPlayerDelegate tPlayerDelegate) {
        // A null delegate, or a delegate with no subtitle manager, makes this call do nothing.
        if (tPlayerDelegate == null) {
            return;
        }
        ISubtitleManager subtitleManager = tPlayerDelegate.getSubtitleManager();
        if (subtitleManager != null) {
            // This same fixed value is sent on every first frame, whatever subtitle was chosen
            // before.
            subtitleManager.setCurrentSubtitle(255);
        }
    }

    @Override
    public void release() {

    }

    /**
     * 初始化播放内核
     *
     * @return 播放内核
     */
    @Override
    public ITMediaPlayerCompat initTMediaPlayerCompat(Object mediaplayer, boolean isV3) {
        ITMediaPlayerCompat tMediaPlayer;
        // mediaplayer is handed over as a plain Object with no type check, so the caller must keep
        // the flag and the engine type in step.
        if (isV3) {
            tMediaPlayer = new TMediaPlayerV3();
            ((TMediaPlayerV3) tMediaPlayer).setMediaPlayer(mediaplayer);
        } else {
            tMediaPlayer = new TMediaPlayerV2();
            ((TMediaPlayerV2) tMediaPlayer).setMediaPlayer(mediaplayer);
        }
        return tMediaPlayer;
    }
}
