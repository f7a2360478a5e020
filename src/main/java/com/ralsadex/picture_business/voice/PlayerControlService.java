/*
 * Exposes picture-player controls to bound clients through an AIDL binder. The binder forwards
 * zoom, rotation and play-mode requests to a PicturePlayerManager held in a static field that
 * other code sets through setPicturePlayerManager. While that field is null, commands are logged
 * and ignored. Play-mode requests are answered with one of three status codes.
 */
package com.ralsadex.picture_business.voice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.common.mediaplayer.aidl.PicturePlayerControl;
import com.ralsadex.picture_player.player.manger.PicturePlayerManager;

/**
 * 通过 AIDL 对外提供图片播放器的控制接口。
 */
public class PlayerControlService extends Service {
    private static final String TAG = "PicturePlayer-" + PlayerControlService.class.getSimpleName();
    private static final int PLAY_MODE_SUCCESS = 0;
    private static final int PLAY_MODE_SAME = 1;
    private static final int PLAY_MODE_FAIL = 2;
    /**
     * Static, so the player side can hand over its manager without a reference to the service
     * instance. It stays set until it is replaced.
     */
    private static PicturePlayerManager sPlayerManager;

    public static void setPicturePlayerManager(PicturePlayerManager playerManager) {
        sPlayerManager = playerManager;
    }

    private final PicturePlayerControl.Stub mBinder = new PicturePlayerControl.Stub() {

        @Override
        public void zoomOut() throws RemoteException {
            Log.d(TAG, "zoomOut");
            if (sPlayerManager != null) {
                sPlayerManager.zoomOut();
            }
        }

        @Override
        public void zoomIn() throws RemoteException {
            Log.d(TAG, "zoomIn");
            if (sPlayerManager != null) {
                sPlayerManager.zoomIn();
            }
        }

        @Override
        public void rotateRight() throws RemoteException {
            Log.d(TAG, "rotateRight");
            if (sPlayerManager != null) {
                // A right rotation maps to the manager's single rotate call.
                sPlayerManager.rotatePicture();
            }
        }

        @Override
        public void rotateLeft() throws RemoteException {
            Log.d(TAG, "rotateLeft");
        }

        @Override
        public int setPlayMode(int playMode) throws RemoteException {
            Log.d(TAG, "setPlayMode");
            // Modes 0, 1 and 2 are accepted and report success (0) even when no manager is set.
            // Any other value returns 1 only if it equals the manager's current mode, and 2
            // otherwise. For example, 5 with a current mode of 5 gives 1, while 5 with a current
            // mode of 0 gives 2.
            if (playMode == 0 ||
                    playMode == 1 || playMode == 2) {
                if (sPlayerManager != null) {
                    sPlayerManager.setPlayMode(playMode);
                }
                return PLAY_MODE_SUCCESS;
            } else if (sPlayerManager != null && playMode == sPlayerManager.getPlayMode()) {
                return PLAY_MODE_SAME;
            }
            return PLAY_MODE_FAIL;
        }

    };

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind() intent=" + intent);
        // The same binder instance is returned for every bind.
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
