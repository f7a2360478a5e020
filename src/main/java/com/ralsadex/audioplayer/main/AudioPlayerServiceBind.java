/*
 * Connects an audio player screen to a background audio service through an AIDL control interface
 * and turns every service callback into a Handler message for that screen. Binding delivers the
 * binder to the connection object, which stores the control, publishes it to the shared
 * AudioPlayerManager, registers the callback stub, sets the play type and then either asks the
 * handler to push a new playlist or mirrors the service playlist and resumes the current track.
 * Callbacks also keep a playback status string that is copied into static fields of
 * AudioPlayerActivity. Unbinding unregisters the callback, stops the service and clears the
 * manager's control.
 */
package com.ralsadex.audioplayer.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.audioplayer.control.AudioPlayerManager;
import com.ralsadex.audioplayer.control.AudioPlayerService;
import com.ralsadex.audioplayer.ui.AudioPlayerActivity;
import com.ralsadex.audioplayer.util.AudioConst;
import com.ralsadex.audioplayer.util.Utils;
import com.ralsadex.common.mediaplayer.aidl.BackGroundAudioCtrl;
import com.ralsadex.common.mediaplayer.aidl.BackGroundAudioCtrlCallBack;
import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.common.mediaplayer.aidl.Sentence;
import com.ralsadex.ui_mediaCenter.tcl.deviceinfo.TDeviceInfo;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TCLAudioStreamInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AudioPlayerServiceBind {
	private static final String TAG = Utils.getTag();
	/**
	 * Position of the current track in mBindBeansList, taken from the service on connect or from
	 * onAudioPlayChanged, and reset to 0 when the service has no valid prepared track.
	 */
	private int mCurrIndex = 0;
    /**
     * Local copy of the service playlist; it is refilled with clear and addAll, so the same list
     * object is kept for the whole life of this binder.
     */
    private final List<MediaBean> mBindBeansList = new ArrayList<MediaBean>();
	/**
	 * Play type sent to the service on every connect; DMR mode overrides the stored value with 0.
	 */
	private int sCurrentPlayerType;
	private BackGroundAudioCtrl mControl;
	private Handler mMediaHanler;
	/**
	 * Takes the values TRANSITIONING, PLAYING, COMPLETED or STOPPED and is mirrored into
	 * AudioPlayerActivity.playStatus on each change.
	 */
	private String playStatus = "TRANSITIONING";
	private boolean isDMR = false;


	private WeakReference<Context> mContext;
	private WeakReference<AudioPlayerActivity> mAudioPlayerActivity;

	/**
	 * Read only in onServiceConnected, so it must be set before binding to choose between sending
	 * message 18 and reading the playlist from the service.
	 */
	private boolean mIsUpdatePlayList;

	/**
	 * The context must be an AudioPlayerActivity, because the constructor casts it; any other
	 * Context throws ClassCastException here.
	 */
	public AudioPlayerServiceBind(Context context, Handler handler) {

		this.mContext = new WeakReference<Context>(context);
		this.mAudioPlayerActivity = new WeakReference<AudioPlayerActivity>(
				(AudioPlayerActivity) context);
		this.mMediaHanler = handler;
	}

	/**
	 * Kept so doUnBindService stops the same service that was bound.
	 */
	private Intent mIntentService = null;

	/**
	 * The bindService result and any exception are only logged; when binding fails,
	 * onServiceConnected never runs and mControl stays null.
	 */
	public void doBindAudioPlayerService() {
		Log.v(TAG, "doBindAudioPlayerService  isBindServie mContext="
				+ mContext);
		if (mContext != null) {
			Log.v(TAG,
					"doBindAudioPlayerService  mLocalAudioServiceConnection="
							+ mLocalAudioServiceConnection);
			boolean ret = false;
			try {
				mIntentService = new Intent(mContext.get(),
						AudioPlayerService.class);
				ret = mContext.get().bindService(mIntentService,
						mLocalAudioServiceConnection, Context.BIND_AUTO_CREATE);
				Log.v(TAG, "doBindAudioPlayerService  ret=" + ret);
			} catch (Exception e) {
				Log.v(TAG, "doBindAudioPlayerService   e = " + e.toString());
			}
		} else {
			Log.v(TAG, "doBindAudioPlayerService  mContext = null");
		}
	}

	/**
	 * The callback is unregistered and the service stopped only when a connection had delivered
	 * mControl; without one, only the unbind is attempted.
	 */
	public void doUnBindService() {
		Log.v(TAG, "doUnBindService   ");
		try {
			Log.v(TAG, "doUnBindService   mLocalAudioServiceConnection");
			mContext.get().unbindService(mLocalAudioServiceConnection);
		} catch (Exception e) {
			Log.v(TAG, "doUnBindService   e = " + e.toString());
		}

		if (mControl != null) {
			// Detach our existing connection.
			try {
				mControl.unregisterCallback(mCallback);
			} catch (Exception e) {
				e.printStackTrace();
			}
			mContext.get().stopService(mIntentService);
			AudioPlayerManager.getInstance().setAudioControl(null);
		}
	}

	private final ServiceConnection mLocalAudioServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			Utils.printLog(TAG, "mLocalAudioServiceConnection");
			mControl = BackGroundAudioCtrl.Stub.asInterface(service);
			Utils.printLog(TAG,
					"mControl = BackGroundAudioCtrl.Stub.asInterface(service);===="
							+ mControl);

			AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance();
			// Publishing the control lets other code reach the service through the manager;
			// doUnBindService sets it back to null.
			audioPlayerManager.setAudioControl(mControl);
			isDMR = audioPlayerManager.isDMR();

			try {
				mControl.registerCallback(mCallback);
				sCurrentPlayerType = Utils.getAudioInfoFromLocal(mContext.get());
				if(isDMR){
					sCurrentPlayerType = 0;
				}
				mControl.setPlayType(sCurrentPlayerType);
				Utils.printLog(TAG, "sCurrentPlayerType======"
						+ sCurrentPlayerType);

				// True means the caller will supply a new playlist (message 18); false means
				// playback continues from what the service already holds.
				if (mIsUpdatePlayList) {
					Utils.printLog(TAG,
							"mLocalAudioServiceConnection mIsUpdatePlayList = true");
					mMediaHanler.sendEmptyMessage(18);

				} else {
					List<MediaBean> list = mControl.getPlayList();
					mBindBeansList.clear();
					mBindBeansList.addAll(list);
					Utils.printLog(TAG,
							"mIsUpdatePlayList = false ,so get playlist from service !");
					mCurrIndex =  mControl.getPlayingAudioIndex();
					boolean mAreadPrepared = mControl.isMediaPlayerAready();

					// Resume only when the index points inside the copied list and the player is
					// prepared. Example: with 3 tracks and index 2 prepared, message 12 is sent,
					// plus message 17 with obj false if paused; index -1 or 3 resets to 0 and
					// sends 18.
					if (mCurrIndex != -1 && mCurrIndex < mBindBeansList.size() && mAreadPrepared == true) {
						mMediaHanler.sendEmptyMessage(12);
						if (!mControl.isPlaying()) {
							Message msg = mMediaHanler.obtainMessage();
							msg.what = 17;
							msg.obj = false;
							mMediaHanler.sendMessage(msg);
							Utils.printLog(TAG, "Continue Play for Pause");
						}
					} else {
						mCurrIndex = 0;
						mMediaHanler.sendEmptyMessage(18);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			Log.v(TAG, "mLocalAudioServiceConnection  onServiceDisconnected");
			try {
				mControl.unregisterCallback(mCallback);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	};

	private BackGroundAudioCtrlCallBack.Stub mCallback = new BackGroundAudioCtrlCallBack.Stub() {

		@Override
		public void onLycChangeSuccess(boolean res) throws RemoteException {
		}

		@Override
		public void onAudioPlayChanged(int audioIndex) throws RemoteException {

			Utils.printLog(TAG, "onAudioPlayChanged index=" + audioIndex);
			playStatus = "TRANSITIONING";
			AudioPlayerActivity.playStatus = playStatus;
			if (audioIndex == -1) {
				Utils.printLog(TAG, "onAudioChanged finished");
				mMediaHanler.sendEmptyMessage(22);
			} else {
				AudioPlayerActivity.dmrSetPlayStatus(playStatus);
				AudioPlayerActivity.dmrChangePlayingIndex(audioIndex);

				mCurrIndex = audioIndex;
				Message message = Message.obtain();
				message.what = 5;
				message.arg1 = audioIndex;
				mMediaHanler.sendMessage(message);
			}
		}

		@Override
		public void onAudioPlayPrepared() throws RemoteException {
			Utils.printLog(TAG, "onAudioPlayPrepared");
			mMediaHanler.sendEmptyMessage(6);

			if(mMediaHanler.hasMessages(181)){
				mMediaHanler.removeMessages(181);
			}
			playStatus = "PLAYING";
			AudioPlayerActivity.playStatus = playStatus;
			AudioPlayerActivity.dmrSetPlayStatus(playStatus);
			mMediaHanler.sendEmptyMessage(201);

			if(!TDeviceInfo.isSupportTBuild()){
				Log.d(TAG, "judge dobby or DTS");
				if(mControl != null) {
					// 1/2: Dolby, 3: DTS, 4: DTS master audio, 5: DTS express
					int isdts = 0;
					try {
						isdts = mControl.isDTS(-1);
						Log.d(TAG, "-->isdts= " + isdts);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// When the output stream already reports Dolby Atmos or Dolby, that message is
					// sent first and codes 1 and 2 add nothing. Example: Dolby output with code 1
					// sends 876988 once; with code 3 it sends 876988 then 876989.
					if(TCLAudioStreamInfo.isDolbyAtmos(mContext.get())
						|| TCLAudioStreamInfo.isDolby(mContext.get())) {
						if(TCLAudioStreamInfo.isDolbyAtmos(mContext.get())){
							mMediaHanler.sendEmptyMessage(877000);
						}else if(TCLAudioStreamInfo.isDolby(mContext.get())){
							mMediaHanler.sendEmptyMessage(876988);
						}

						if(isdts == 3) {
							Utils.printLog(TAG, "Current audio is DTS");
							mMediaHanler.sendEmptyMessage(876989);
						}else if(isdts == 4) {
							Utils.printLog(TAG, "Current audio is DTS_MASTER_AUDIO)");
							mMediaHanler.sendEmptyMessage(876990);
						}else if(isdts == 5) {
							Utils.printLog(TAG, "Current audio is DTS_EXPRESS");
							mMediaHanler.sendEmptyMessage(876991);
						}
					} else {
						// Codes 1 and 2 send the same message, 876988.
						if(isdts == 1) {
							Utils.printLog(TAG, "Current audio is DOLBY");
							mMediaHanler.sendEmptyMessage(876988);
						}else if(isdts == 2){
							Utils.printLog(TAG, "Current audio is DOLBY_plus");
							mMediaHanler.sendEmptyMessage(876988);
						}else if(isdts == 3) {
							Utils.printLog(TAG, "Current audio is DTS");
							mMediaHanler.sendEmptyMessage(876989);
						}else if(isdts == 4) {
							Utils.printLog(TAG, "Current audio is DTS_MASTER_AUDIO)");
							mMediaHanler.sendEmptyMessage(876990);
						}else if(isdts == 5) {
							Utils.printLog(TAG, "Current audio is DTS_EXPRESS");
							mMediaHanler.sendEmptyMessage(876991);
						}
					}
				}
			}
		}

		@Override
		public void onAudioPlaySeekComplete(int currentPosition)
				throws RemoteException {

			Utils.printLog(TAG, "onAudioPlaySeekComplete currentPosition="
					+ currentPosition);

			Message msg = mMediaHanler.obtainMessage();
			Bundle data = msg.getData();
			data.putInt("cPostion", currentPosition);
			msg.what = 200;
			mMediaHanler.sendMessage(msg);
		}

		@Override
		public void onAudioPlayBufferingUpdate(int percent)
				throws RemoteException {
			Utils.printLog(TAG, "onAudioPlayBufferingUpdate");
		}

		@Override
		public void onAudioPlayError(int playError) throws RemoteException {
			Utils.printLog(TAG, "onAudioPlayError:" + playError);

			// Every error code is first sent as the message's what value, before the cases below
			// add their own messages.
			mMediaHanler.sendEmptyMessage(playError);
			// For these codes, pending message 171 is cancelled, 172 and then 22 are sent, and the
			// status becomes STOPPED; -30 also sets STOPPED and is sent a second time after that.
			if (playError == -9
					|| playError == -12
					|| playError == -11
					|| playError == -10
					|| playError == -8888
					|| playError == -18
					|| playError == AudioConst.GET_DATA_TIMEOUT
					|| playError == -7
					|| playError == 4000
					|| playError == -15) {
				Utils.printLog(TAG,
						"onAudioPlayError AudioPlayerActivity.this.finish();");
				mMediaHanler.removeMessages(171);
				mMediaHanler.sendEmptyMessage(172);

				playStatus = "STOPPED";
				AudioPlayerActivity.dmrSetPlayStatus(playStatus);
				AudioPlayerActivity.playStatus = playStatus;

				mMediaHanler.sendEmptyMessage(22);
			} else if (playError == -30) {
				Utils.printLog(TAG, "onAudioPlayError STR finish AudioPlayerActivity");

				playStatus = "STOPPED";
				AudioPlayerActivity.dmrSetPlayStatus(playStatus);
				AudioPlayerActivity.playStatus = playStatus;

				mMediaHanler.sendEmptyMessage(-30);
			}
		}

		@Override
		public void onAudioPlayInfoNotify(int playInfo)
				throws RemoteException {
			Utils.printLog(TAG, "onAudioPlayInfoNotify");
			// Only these five codes reach the handler; any other info code is dropped.
			if (playInfo == -24
					|| playInfo == -23
					|| playInfo == -13
					|| playInfo == -14
					|| playInfo == -17) {
				mMediaHanler.sendEmptyMessage(playInfo);
			}
		}

		@Override
		public void onRemoveIndex(int index) throws RemoteException {
			Utils.printLog(TAG, "onRemoveIndex");

			if (mControl != null) {
				try {
					Utils.printLog(TAG, "mControl != null");
					List<MediaBean> list = mControl.getPlayList();
					mBindBeansList.clear();
					mBindBeansList.addAll(list);
					mMediaHanler.sendEmptyMessage(26);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onAudioPlayComplete() throws RemoteException {
			Utils.printLog(TAG, "onAudioPlayComplete");
			playStatus = "COMPLETED";
			AudioPlayerActivity.playStatus = playStatus;
			AudioPlayerActivity.dmrSetPlayStatus("COMPLETED");
		}

		@Override
		public void onLycChange(boolean showLycType,
								List<Sentence> sentenceList, String query) throws RemoteException {

			Utils.printLog(TAG, "onLycChangeSuccess  res==" + showLycType
					+ "  sentenceList==" + sentenceList + "  musicName==" + query);
			Message msg = mMediaHanler.obtainMessage();
			if (showLycType)
				msg.what = 19;
			else
				msg.what = 20;
			msg.obj = sentenceList;
			Bundle bundle = new Bundle();
			bundle.putString("musicName", query);
			msg.setData(bundle);
			mMediaHanler.sendMessage(msg);
		}

		@Override
		public void onAlbumChange(boolean showBmpType, Bitmap albumPic,
								  String query) throws RemoteException {
			Message msg = mMediaHanler.obtainMessage();
			if (showBmpType)
				msg.what = 23;
			else
				msg.what = 24;
			msg.obj = albumPic;
			Bundle bundle = new Bundle();
			bundle.putString("musicName", query);
			msg.setData(bundle);
			mMediaHanler.sendMessage(msg);

		}

		@Override
		public void onInitComplete() throws RemoteException {

			Message msg = Message.obtain();
			msg.what = 202;
			mMediaHanler.sendMessage(msg);
		}

		@Override
		public void onAudioChanged() throws RemoteException {
			Message msg = Message.obtain();
			msg.what = 203;
			mMediaHanler.sendMessage(msg);
		}

	};

	public BackGroundAudioCtrl getmControl() {
		return mControl;
	}

	public void setmControl(BackGroundAudioCtrl mControl) {
		this.mControl = mControl;
	}

	public boolean ismIsUpdatePlayList() {
		return mIsUpdatePlayList;
	}

	/**
	 * Affects only the next onServiceConnected, so call it before doBindAudioPlayerService.
	 */
	public void setmIsUpdatePlayList(boolean mIsUpdatePlayList) {
		Utils.printLog(TAG, "setmIsUpdatePlayList---mIsUpdatePlayList  = "
				+ mIsUpdatePlayList);
		this.mIsUpdatePlayList = mIsUpdatePlayList;
	}

	/**
	 * Replaces the contents but keeps the same list object; mCurrIndex is not changed, so it may
	 * point past the end of a shorter list.
	 */
	public void setmList(List<MediaBean> list) {
		mBindBeansList.clear();
		mBindBeansList.addAll(list);
	}

}
