/*
 * Keeps one lazily created factory that turns a PicturePlayerType into the matching
 * BasePicturePlayer implementation, each built with the caller's Context and manager.
 */
package com.ralsadex.picture_player.player;

import android.content.Context;
import android.util.Log;

import com.ralsadex.picture_player.player.base.BasePicturePlayer;
import com.ralsadex.picture_player.player.manger.PicturePlayerManager;

public class PicturePlayerFactory {

    private static final String TAG = "PicturePlayer-" + PicturePlayerFactory.class.getSimpleName();

    private PicturePlayerFactory() {
    }

    public static PicturePlayerFactory getInstance() {
        return Instance.PICTURE_PLAYER_FACTORY;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * then, without explicit locking.
     */
    private static class Instance {
        private static final PicturePlayerFactory PICTURE_PLAYER_FACTORY = new PicturePlayerFactory();
    }

    /**
     * Each call returns a new player. COMMON_PLAYER and any type not listed get CommonPlayerImpl,
     * and a null type makes the switch throw NullPointerException.
     */
    public BasePicturePlayer getPicturePlayer(Context context, PicturePlayerType playerType, PicturePlayerManager picturePlayerManager) {
        BasePicturePlayer picturePlayer;
        switch (playerType) {
            case T_MEDIA_PLAYER:
                picturePlayer = new TPicturePlayerV2Impl(context, picturePlayerManager);
                break;
            case T_MEDIA_PLAYER_V3:
                picturePlayer = new TPicturePlayerV3Impl(context, picturePlayerManager);
                break;
            case M_MEDIA_PLAYER:
                picturePlayer = new MMediaPlayerImpl(context, picturePlayerManager);
                break;
            case COMMON_PLAYER:
            default:
                picturePlayer = new CommonPlayerImpl(context, picturePlayerManager);
                break;
        }
        Log.d(TAG, "mPicturePlayer:" + picturePlayer);
        return picturePlayer;
    }
}
