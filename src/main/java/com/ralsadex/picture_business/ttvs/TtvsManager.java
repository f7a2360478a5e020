/*
 * Connects to a remote multi-screen photo service and turns its playback commands into calls on
 * the picture player and presenter. The order of calls matters: the constructor fixes the player
 * manager, then init stores the presenter and starts an asynchronous bind, and the photo callback
 * is registered once the connection arrives. Each remote command is logged and, apart from
 * setPlayingName and left rotation, handed to DataManager before touching the player. release
 * undoes this by unregistering the callback and then unbinding.
 */
package com.ralsadex.picture_business.ttvs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.multiscreeninteractiontv.IDLNAService;
import com.ralsadex.multiscreeninteractiontv.IPhotoCallback;
import com.ralsadex.picture_business.manage.DataManager;
import com.ralsadex.picture_business.mvp.IPicturePresenter;
import com.ralsadex.picture_business.utils.Utils;
import com.ralsadex.picture_player.bean.PictureInfoModel;
import com.ralsadex.picture_player.bean.PictureModel;
import com.ralsadex.picture_player.player.manger.PicturePlayerManager;
import com.ralsadex.ui_mediaCenter.middleware.utils.ttvs.TTvsUtils;

import java.util.ArrayList;

public class TtvsManager {

    private final String TAG = "PicturePlayer-" + TtvsManager.class.getSimpleName();

    private final PicturePlayerManager mPicturePlayerManager;
    private IPicturePresenter mPicturePresenter;
    private Context mContext;

    /**
     * Set only in onServiceConnected; stays null until the connection arrives, and becomes null
     * again after a disconnect or release, which is how release knows whether there is a callback
     * to unregister.
     */
    private IDLNAService nScreenService = null;

    /**
     * ttvs服务
     */
    private final ServiceConnection nScreenConnection = new ServiceConnection() {
        public void onServiceDisconnected(ComponentName name) {
            nScreenService = null;
            Log.d(TAG, "ServiceConnection-nScreenConnection onServiceDisconnected()");
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            // The callback is registered right after the binder is wrapped, so remote commands
            // only reach this manager once the connection exists; if registration throws, the
            // failure is only logged and the service reference is still kept.
            nScreenService = IDLNAService.Stub.asInterface(service);
            try {
                nScreenService.registerPhotoCallback(nScreenPlayPhotoCallback);
                Log.d(TAG, "ServiceConnection-nScreenConnection onServiceConnected() registerPhotoCallback");
            } catch (Exception e) {
                Log.d(TAG, "ServiceConnection-nScreenConnection onServiceConnected() registerPhotoCallback fail");
            }
            Log.i(TAG, "ServiceConnection-nScreenConnection onServiceConnected() nScreenService=" + nScreenService);
        }
    };

    /***当TTVS端有回调发送到电视端时，该回调会被执行相应的函数*/
    protected IPhotoCallback.Stub nScreenPlayPhotoCallback = new IPhotoCallback.Stub() {
        @Override
        public void dmr_setPlayingName(String name) throws RemoteException {
        }

        @Override
        public void dmr_play(final String uri) throws RemoteException {
            Log.d(TAG, "dmr_play() call back uri:" + uri);
            // One remote URI becomes a one-item model of type DLNA_SCREEN_SRV; the presenter gets
            // the new model before playPicture runs, so the position passed in comes from that
            // model. The presenter is stored in init before binding starts, so it is set by the
            // time a callback can arrive.
            DataManager.getInstance().executeSync(() -> {
                ArrayList<PictureInfoModel> pictureInfoModelList = new ArrayList<>();
                pictureInfoModelList.add(new PictureInfoModel(uri));
                PictureModel pictureModel = new PictureModel(pictureInfoModelList, PictureModel.PictureType.DLNA_SCREEN_SRV);
                mPicturePresenter.updatePictureModel(pictureModel);
                mPicturePlayerManager.playPicture(pictureModel.getCurrentPosition());
            });
        }

        @Override
        public void dmr_stop() throws RemoteException {
            Log.d(TAG, "dmr_stop() call back");
            // The player is released before the presenter exits, so playback stops before the
            // screen is closed.
            DataManager.getInstance().executeSync(() -> {
                mPicturePlayerManager.releasePlayer();
                mPicturePresenter.exit();
            });
        }

        @Override
        public void dmr_picZoomIn() throws RemoteException {
            Log.d(TAG, "dmr_picZoomIn() call back");
            DataManager.getInstance().executeSync(() -> {
                if (mPicturePlayerManager != null) {
                    mPicturePlayerManager.zoomIn();
                }
            });

        }

        @Override
        public void dmr_picZoomOut() throws RemoteException {
            Log.d(TAG, "dmr_picZoomOut call back");
            DataManager.getInstance().executeSync(() -> {
                if (mPicturePlayerManager != null) {
                    mPicturePlayerManager.zoomOut();
                }
            });
        }

        @Override
        public void dmr_picRotateLeft() throws RemoteException {
            Log.d(TAG, "dmr_picRotateLeft call back");
        }

        @Override
        public void dmr_picRotateRight() throws RemoteException {
            Log.d(TAG, "dmr_picRotateRight call back");
            DataManager.getInstance().executeSync(() -> {
                if (mPicturePlayerManager != null) {
                    mPicturePlayerManager.rotatePicture();
                }
            });
        }
    };

    public TtvsManager(PicturePlayerManager picturePlayerManager) {
        mPicturePlayerManager = picturePlayerManager;
    }

    /**
     * The presenter is stored even when context is null; in that case nothing is bound, and release
     * only logs that the connection is not bound.
     */
    public void init(Context context, IPicturePresenter picturePresenter) {
        Log.i(TAG, "init");
        this.mContext = context;
        this.mPicturePresenter = picturePresenter;
        if (mContext == null) {
            Log.e(TAG, "context is null!");
            return;
        }

        bindTtVsnScreenService();
    }

    private void bindTtVsnScreenService() {
        // Binding runs through DataManager.executeAsync, so init returns before bindService is
        // called; the target package is the TTVS one when TTvsUtils reports it enabled and the
        // multi-screen package otherwise, with the same action in both cases.
        DataManager.getInstance().executeAsync(() -> {
            Intent intent = new Intent();
            intent.setAction("com.ralsadex.multiscreeninteractiontv.MSI_TV_Service");
            if (TTvsUtils.checkTTvsIsEnable(mContext)) {
                intent.setPackage(Utils.TTVS_PACKAGE_NAME);
            } else {
                intent.setPackage(Utils.MULTI_SCREEN_PACKAGE_NAME);
            }
            Log.i(TAG, "intent=" + intent + " nScreenConnection=" + nScreenConnection);
            boolean bSerRet = mContext.bindService(intent, nScreenConnection, Context.BIND_AUTO_CREATE);
            Log.i(TAG, "bSerRet=" + bSerRet);

            // A false result means no onServiceConnected will follow, so nScreenService stays
            // null; this is only logged.
            if (bSerRet == false) {
                Log.d(TAG, "IDLNAService bind Fail");
            }
        });
    }

    public void release(Context context) {
        Log.d(TAG, "try unbind nScreenService new");
        // Unregistering is attempted only while connected, and the reference is cleared so that a
        // second release skips this step.
        if (nScreenService != null) {
            try {
                Log.d(TAG, "start unregisterPhotoCallback start");
                nScreenService.unregisterPhotoCallback();
                Log.d(TAG, "start unregisterPhotoCallback end");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            nScreenService = null;
        }
        Log.d(TAG, "start unbind nScreenService new");

    	// unbindService throws IllegalArgumentException for a connection that is not bound, for
    	// example after init got a null context; that case is caught and logged. The connection is
    	// looked up on the context passed here, so it should be the one given to init.
    	try {
    	    context.unbindService(nScreenConnection);
    	} catch (IllegalArgumentException e) {
    	    Log.w(TAG, "nScreenConnection not bound", e);
    	}
    }
}
