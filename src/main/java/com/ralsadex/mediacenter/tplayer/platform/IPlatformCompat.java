/*
 * Contract for per-platform player setup: creating a wrapped player, reacting to the first
 * rendered frame, wrapping an existing player object, and releasing platform resources. The string
 * constants are substrings that SimplePlatformFactory looks for in a platform name to pick an
 * implementation.
 */
package com.ralsadex.mediacenter.tplayer.platform;

import android.content.Context;

import com.ralsadex.mediacenter.tplayer.ITMediaPlayerCompat;
import com.ralsadex.mediacenter.tplayer.TPlayerDelegate;

public interface IPlatformCompat {

    String CLIENT_TYPE_TC8000 = "TC8000";
    String CLIENT_TYPE_9615 = "9615";
    String CLIENT_TYPE_T972 = "T972";
    String CLIENT_TYPE_T982 = "T982";
    String CLIENT_TYPE_9221 = "9221";
    String CLIENT_TYPE_T9 = "T9";
    String CLIENT_TYPE_RT2851 = "RT2851";

    String CLIENT_TYPE_T963 = "T963";

    String CLIENT_TYPE_2875 = "RT2875";

    String CLIENT_TYPE_9653 = "9653";

    String CLIENT_TYPE_RT51 = "RT51";
    String CLIENT_TYPE_RTD = "RTD";

    String CLIENT_TYPE_MS = "MS";
    /**
     * @param context context
     * @return ITMediaPlayerCompat
     */
    ITMediaPlayerCompat createTMediaPlayer(Context context);

    /**
     * @param tPlayerDelegate  tPlayerDelegate
     */
    void onFirstFrame(TPlayerDelegate tPlayerDelegate);

    /**
     * release something
     */
    void release();

    /**
     * Wraps an already built player object. In the shown implementations, true selects the V3
     * wrapper and false the V2 wrapper.
     */
    ITMediaPlayerCompat initTMediaPlayerCompat(Object mediaplayer, boolean isNewVersion);
}
