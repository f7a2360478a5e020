/*
 * Turns integer message codes into state updates on a BasePicturePlayer and its
 * PicturePlayerManager. Depending on the code it forwards the code to the player's OnInfoListener
 * when one is set, marks a play, preload, show or previous/next step as finished, or starts the
 * next picture. Codes not listed are ignored.
 */
package com.ralsadex.picture_player.player.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ralsadex.picture_player.player.manger.PicturePlayerManager;

public class PicturePlayerHandler extends Handler {
    final static private String TAG = "PicturePlayer-" + PicturePlayerHandler.class.getSimpleName();
    private final BasePicturePlayer mPicturePlayer;
    private final PicturePlayerManager mPlayerManager;

    public PicturePlayerHandler(PicturePlayerManager playerManager, BasePicturePlayer picturePlayer) {
        // Bound to the main looper, so handleMessage and the listener callbacks run on the main
        // thread whichever thread sends the message.
        super(Looper.getMainLooper());
        mPicturePlayer = picturePlayer;
        mPlayerManager = playerManager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.d(TAG, "message what : " + msg.what);
        switch (msg.what) {
            case 1001:
            case 1002:
                // The listener is optional; the play finish state is set whether or not one is
                // registered.
                if (mPicturePlayer.mOnInfoListener != null) {
                    mPicturePlayer.mOnInfoListener.onInfo(msg.what);
                }
                mPicturePlayer.setPlayPictureFinish();
                break;
            case 1003:
                mPicturePlayer.setPreloadPreviousFinish();
                break;
            case 1004:
                mPicturePlayer.setPreloadNextFinish();
                break;
            // Events that are only forwarded to the listener
            case 1005:
            case 1006:
            case 1013:
            case 1014:
            case 1016:
            case 1018:
            case 1019:
            case 1020:
            case 1021:
            case 1022:
            case 1023:
                if (mPicturePlayer.mOnInfoListener != null) {
                    mPicturePlayer.mOnInfoListener.onInfo(msg.what);
                }
                break;
            // These codes also notify the listener, but their finish state is kept on the manager,
            // not on the player.
            case 1008:
            case 1009:
                if (mPicturePlayer.mOnInfoListener != null) {
                    mPicturePlayer.mOnInfoListener.onInfo(msg.what);
                }
                mPlayerManager.setPlayPreviousFinish();
                break;
            case 1010:
            case 1011:
                if (mPicturePlayer.mOnInfoListener != null) {
                    mPicturePlayer.mOnInfoListener.onInfo(msg.what);
                }
                mPlayerManager.setPlayNextFinish();
                break;
            case 1012:
                mPicturePlayer.setShowPictureFinish();
                break;
            // Starts the next picture through the manager without notifying the listener.
            case 1015:
                mPlayerManager.playNextPicture();
                break;
            default:
                break;
        }
    }
}
