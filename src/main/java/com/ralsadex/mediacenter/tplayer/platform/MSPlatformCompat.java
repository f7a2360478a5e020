/*
 * Platform adapter chosen for names containing MS. It creates, resets and wraps the V3 or older
 * player directly, without the reflective constructor the common adapter tries. It then schedules
 * a background job that ensures the fast-start system property is 1. onFirstFrame turns subtitles
 * off by selecting 255, and release does nothing.
 */
package com.ralsadex.mediacenter.tplayer.platform;

import android.content.Context;
import android.util.Log;

import com.ralsadex.mediacenter.interfaces.ISubtitleManager;
import com.ralsadex.mediacenter.tplayer.ITMediaPlayerCompat;
import com.ralsadex.mediacenter.tplayer.TMediaPlayerV2;
import com.ralsadex.mediacenter.tplayer.TMediaPlayerV3;
import com.ralsadex.mediacenter.tplayer.TPlayerDelegate;
import com.ralsadex.mediacenter.utils.PlayerThreadPool;
import com.ralsadex.platforminfo.PlatformImplUtil;

import tclx.media.TMediaPlayer;

public class MSPlatformCompat implements IPlatformCompat {

    private static final String TAG = MSPlatformCompat.class.getSimpleName();

    @Override
    public ITMediaPlayerCompat createTMediaPlayer(Context context) {
        if (PlatformImplUtil.getInstance().isV3()) {
            TMediaPlayer tMediaPlayer = new TMediaPlayer(context);
            tMediaPlayer.reset();
            // Called after reset on both branches. The property write happens later on the thread
            // pool, so the player may be returned before the property is set.
            setSystemProperty();
            return initTMediaPlayerCompat(tMediaPlayer, true);
        } else {
            com.ralsadex.media.TMediaPlayer tMediaPlayer = new com.ralsadex.media.TMediaPlayer();
            tMediaPlayer.reset();
            setSystemProperty();
            return initTMediaPlayerCompat(tMediaPlayer, false);
        }
    }

    @Override
    public void onFirstFrame(TPlayerDelegate tPlayerDelegate) {
        if (tPlayerDelegate == null) {
            return;
        }
        ISubtitleManager iSubtitleManager = tPlayerDelegate.getSubtitleManager();
        if (iSubtitleManager != null) {
            // 255 is the value the subtitle manager treats as off. setCurrentSubtitle ignores it
            // unless the player is already prepared.
            iSubtitleManager.setCurrentSubtitle(255);
        }
    }

    @Override
    public void release() {
    }

    /**
     * enable ms fast start
     */
    private void setSystemProperty() {
        // Runs on the shared player thread pool, which keeps the property read and write off the
        // caller's thread.
        PlayerThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String value = PlatformImplUtil.getInstance().getSystemProperties("ms.mstplayer.fast.start", "");
                Log.d(TAG, "ms.mstplayer.fast.start=>" + value);
                // Writes only when the current value is not 1, so repeated player creation does
                // not rewrite the property.
                if (!value.equals("1")) {
                    Log.d(TAG, "ms.mstplayer.fast.start set value 1");
                    PlatformImplUtil.getInstance().setSystemProperties("ms.mstplayer.fast.start", "1");
                }
            }
        });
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
}
