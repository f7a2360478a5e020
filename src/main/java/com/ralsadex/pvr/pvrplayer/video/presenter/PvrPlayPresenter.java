/*
 * Presents a recording-playback screen. It turns remote-key presses into play, pause, seek, menu,
 * next and previous actions, drives PvrPlayerController, and pushes the results to the IPvrView.
 * initPvrController must succeed before anything else, because it builds the controller from the
 * activity intent and creates the handlers that initTvMannagerListener registers with TTTvManager.
 * UI updates go through PvrVideoPlayerHandler message codes 0–7. The shared flag mIsSeeking links
 * the arrow-key handlers, pvrSeekTo and setCurrentProgress, so periodic progress refreshes do not
 * move the seek bar while the user is stepping it.
 */
package com.ralsadex.pvr.pvrplayer.video.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.ralsadex.pvr.pvrplayer.video.bean.CommonConst;
import com.ralsadex.pvr.pvrplayer.video.contrl.PvrControllerHandler;
import com.ralsadex.pvr.pvrplayer.video.contrl.PvrPlayerController;
import com.ralsadex.pvr.pvrplayer.video.contrl.PvrSourceHandler;
import com.ralsadex.pvr.pvrplayer.video.ui.VideoPlayerActivity;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TTTvManager;

import java.lang.ref.WeakReference;
import java.util.List;

public  class PvrPlayPresenter  implements IPvrPresenter {
	private final static String TAG = "PvrPlayPresenter";
	/**
	 * Created in initPvrController and registered through TTTvManager.addHandler; it is null
	 * before that and after removeAllListener.
	 */
	protected Handler setSourceHandler;
	private IPvrView mIPvrView = null;
	private PvrVideoPlayerHandler mVideoPlayerHandler = null;
	private PvrPlayerController mVideoContrl = null;
	private PvrControllerHandler mMediaHanler = null;
	/**
	 * Full-scale value of the seek bar: a progress p stands for the fraction p/1000 of the
	 * controller's duration, both when seeking and when drawing the bar.
	 */
	private static  int SeekBarLength = 1000;
	/**
	 * Stays true from the first arrow step until 500 ms after the last seek; while it is set,
	 * setCurrentProgress leaves the seek bar alone so the user's position is not overwritten.
	 */
	private volatile boolean mIsSeeking = false;
	
	 /**
	  * Posted on mMediaHanler 500 ms after each pvrSeekTo; every new seek step removes it first,
	  * so only the latest timer clears the flag.
	  */
	 private final Runnable mResetRunnable = new Runnable() {
	        @Override
	        public void run() {
	        	Log.d(TAG, "mResetRunnable ");
	            mIsSeeking = false;
	        }
	    };

	public PvrPlayPresenter(IPvrView index) {
		mIPvrView = index;
	}

	@Override
	public boolean initPvrController(VideoPlayerActivity videoPlayerActivity) {
		mVideoContrl = new PvrPlayerController(videoPlayerActivity, this);
		boolean isSuccess = mVideoContrl.parsingPvrList(videoPlayerActivity.getIntent());
		if(!isSuccess){
			return false;
		}
		mMediaHanler = new PvrControllerHandler(mVideoContrl ,videoPlayerActivity, videoPlayerActivity);
		setSourceHandler = new PvrSourceHandler(this, videoPlayerActivity);
		mVideoPlayerHandler = new PvrVideoPlayerHandler(this);
		return true;
	}

	@Override
	public PvrPlayerController getPvrController() {
		return mVideoContrl;
	}

	@Override
	public void initTvMannagerListener(Context videoPlayerActivity) {
		TTTvManager.addHandler(videoPlayerActivity, setSourceHandler);
		TTTvManager.setHandler(videoPlayerActivity, mMediaHanler);
	}

	@Override
	public void removeTvMannagerListener(Context videoPlayerActivity) {
		TTTvManager.removeTvMannagerListener(videoPlayerActivity,
				setSourceHandler, mMediaHanler);
	}

	 
	@Override
	public boolean onPrvPlayOnkeyDown(int keyCode, KeyEvent event) {
		Log.d(TAG, "onPrvPlayOnkeyDown  = " + keyCode);
		switch (keyCode) {
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			playPvrOrPause();
			return true;
		case KeyEvent.KEYCODE_MENU:
			setKeyMenu();
			return true;
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_MEDIA_REWIND:
		case 4075: // vendor-specific remote key
            if (AppCustomer.getInstance().getPlatform().showOptionButton()) {
                if(mIPvrView != null){
                    if(mIPvrView.isProgressViewShown()){
                        if(mIPvrView.isSeekBarHasFocus()){
                            pvrKeyCodeLeft(event);
                            return true;
                        }else{
                            return false;
                        }
                    }else{
                        if (mVideoPlayerHandler != null) {
                            mVideoPlayerHandler.sendEmptyMessage(1);
                        }
                        return true;
                    }
                }
            }
            pvrKeyCodeLeft(event);
            return true;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
		case 4073: // vendor-specific remote key
            if (AppCustomer.getInstance().getPlatform().showOptionButton()) {
                if(mIPvrView != null){
                    if(mIPvrView.isProgressViewShown()){
                        if(mIPvrView.isSeekBarHasFocus()){
                            pvrKeyCodeRight(event);
                            return true;
                        }else{
                            return false;
                        }
                    }else{
                        if (mVideoPlayerHandler != null) {
                            mVideoPlayerHandler.sendEmptyMessage(1);
                        }
                        return true;
                    }
                }
            }
		    pvrKeyCodeRight(event);
		    return true;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onPvrPlayOnKeyUp(int keyCode, KeyEvent event) {
		Log.d(TAG, "onPvrPlayOnKeyUp = " + keyCode);
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_MEDIA_REWIND:
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
		case 4073: // vendor-specific remote key
		case 4075: // vendor-specific remote key
			if (mIsSeeking && mIPvrView != null) {
			    if(!AppCustomer.getInstance().getPlatform().showOptionButton()){
                    pvrSeekTo(mIPvrView.getCurrentProgress());
			    }else if(mIPvrView.isSeekBarHasFocus()){
	                pvrSeekTo(mIPvrView.getCurrentProgress());
                }
			}
			return true;
		case KeyEvent.KEYCODE_MEDIA_PLAY:
		case 4071: // vendor-specific remote key
			// Play goes through message 4, so it toggles between play and pause rather than only
			// starting.
			mVideoPlayerHandler.sendEmptyMessage(4);
			return true;
		case KeyEvent.KEYCODE_MEDIA_STOP:
		case 4074: // vendor-specific remote key
			Log.d("player_dbg","============================ exitVideoPlay() ");
			mIPvrView.finshPvrActivity();
			return true;
		case KeyEvent.KEYCODE_MEDIA_PAUSE:
			mVideoPlayerHandler.sendEmptyMessage(2);
			return true;
		case KeyEvent.KEYCODE_MEDIA_NEXT:
		case 4072: // vendor-specific remote key
			Log.d("media_dbg","KEYCODE_MEDIA_NEXT");
			// Next and previous are forwarded as message codes to mMediaHanler, and
			// PvrControllerHandler acts on them.
			mMediaHanler.sendEmptyMessage(34534);
			return true;
        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
        case 4070: // vendor-specific remote key
			Log.d("media_dbg","KEYCODE_MEDIA_PREVIOUS");
            mMediaHanler.sendEmptyMessage(345);
            return true;
		default:
			break;
		}
		return false;
	}

	@Override
	public void pvrSeekTo(int progress) {
		 int sEndtime = mVideoContrl.getDuration();
         Log.d(TAG, "endTime = " + sEndtime);
         mMediaHanler.removeCallbacks(mResetRunnable);
         mIsSeeking = true;
         if (sEndtime > 0) {
             long time = (long) sEndtime * progress / SeekBarLength;
             Log.d(TAG, " onProgressChanged sEndTime =" + sEndtime + "   time =" + time);
             
             mVideoContrl.seekTo((int) time);
             mIPvrView.setPauseVisibilityStatus(View.INVISIBLE);
         } else {
        	 mIPvrView.setSeekbarProgress(0);
         }
         mMediaHanler.postDelayed(mResetRunnable, 500);
         
         // On option-button platforms a seek also resumes the playing state and brings the bottom
         // bar up if the progress view is hidden.
         if(AppCustomer.getInstance().getPlatform().showOptionButton()){
             if(mIPvrView != null){
                 mIPvrView.setPlayingStatus(true);
                 if(!mIPvrView.isProgressViewShown()){
                     mIPvrView.setButtomVisibility(true);
                 }
             }
         }
		
	}

	@Override
	public void startPlayPvrVideo() {
		mIsSeeking = false;
		List<String> list = mVideoContrl.getPvrList();
		final int position = mVideoContrl.getPlayIndex();
		Log.d(TAG, "startPlayPvrVideo  list.size()  = " + (list == null ? 0 : list.size())
				+ "  position = " + position);
		if (list != null && list.size() > 0) {
			String file = list.get(position);
			Log.d(TAG, "position " + position + " file = " + file);
			if (file != null) {
				Log.d(TAG, "file = " + file);
				mVideoContrl.startPlay(file);
				mVideoPlayerHandler.sendEmptyMessage(7);
			} else {

				 mIPvrView.exitNoPlaylist();
			}
		} else {
			 mIPvrView.exitNoPlaylist();
		}
	}

	/**
	 * Sets how far one arrow press moves the bar. Durations above 3600 step 60*5 duration units,
	 * shorter ones step 10, converted to bar units with integer division. For example, 7200 gives
	 * 300*1000/7200 = 41, 600 gives 10*1000/600 = 16, and a duration of zero or less gives 0.
	 */
	private void setSeekbarIncrement() {
		Log.d(TAG, "setSeekbarIncrement ");
		int endTime = mVideoContrl.getDuration();
		int increment = 0;
		if (endTime > 0) {
			Log.d(TAG, "setSeekbarIncrement endTime=" + endTime);
			if (endTime > 3600) {
				increment = 60 * 5 * SeekBarLength / endTime;
			} else {
				increment = 10 * SeekBarLength / endTime;
			}
		}
		Log.d(TAG, "setSeekbarIncrement increment = " + increment);
		mIPvrView.setSeekbarProgressIncrement(increment);
	}

	@Override
	public void releaseMedia() {
		 Log.d(TAG, "releaseMedia mVideoContrl = " + mVideoContrl);
         if (mVideoContrl != null) {
             mVideoContrl.closeMediaControl();
             mVideoContrl.unregisterPvrReceiver();
         }
	}

	@Override
	public void removeAllListener() {
         mIPvrView = null;
         if (mVideoPlayerHandler != null) {
             mVideoPlayerHandler.removeCallbacksAndMessages(null);
         }
         if (setSourceHandler != null) {
             setSourceHandler.removeCallbacksAndMessages(null);
         }
         mVideoPlayerHandler = null;
         setSourceHandler = null;
         mVideoContrl = null;
         mMediaHanler = null;
	}

	@Override
	public void clear() {
		if(mVideoContrl != null){
			mVideoContrl.clear();
		}
		
	}

	private void setKeyMenu() {
		mIPvrView.startPvrMenu();
	}

	/**
	 * Only moves the bar locally and marks seeking; the actual seek waits for key-up in
	 * onPvrPlayOnKeyUp. When the progress view is hidden, the press only shows it.
	 */
	private void pvrKeyCodeRight(KeyEvent event) {
		Log.d(TAG, "pvrKeyCodeRight" );
		if (mIPvrView.isProgressViewShown()) {
		    
		    Log.d(TAG, "pvrKeyCodeRight  INVISIBLE" );
		    
			mMediaHanler.removeCallbacks(mResetRunnable);
			mIsSeeking = true;
			mIPvrView.seekBarDown(KeyEvent.KEYCODE_DPAD_RIGHT, event);
		} else {
			mVideoPlayerHandler.sendEmptyMessage(1);
		}
	}

	@Override
	public Handler getVideoPvrHandler() {
		return mVideoPlayerHandler;
	}

	/**
	 * Mirror of pvrKeyCodeRight for the backward direction.
	 */
	private void pvrKeyCodeLeft(KeyEvent event) {
		Log.d(TAG, "pvrKeyCodeLeft  = " + mIPvrView.isProgressViewShown());
		if (mIPvrView.isProgressViewShown()) {
			mMediaHanler.removeCallbacks(mResetRunnable);
			mIsSeeking = true;
			mIPvrView.seekBarDown(KeyEvent.KEYCODE_DPAD_LEFT, event);
		} else {
			mVideoPlayerHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * On platforms without the option button, it redraws the current time and seek position using
	 * ceil(current*1000/duration), then shows the pause icon and a "current/total" label when the
	 * position is above 0. For example, 451 of 1800 gives ceil(250.55) = 251. Option-button
	 * platforms instead mark the view as not playing and raise the bottom bar.
	 */
	private void refreshPauseUi() {
       
        if(!AppCustomer.getInstance().getPlatform().showOptionButton()){
			int nCurrent = mVideoContrl.getCurrentPosition();
			mIPvrView.setPvrBeginText(CommonConst.getTimeShort(nCurrent));
			 
         	int endTime = mVideoContrl.getDuration();
            Log.d(TAG, "playPause endTime = " + endTime);
            if(endTime > 0){
				int process = (int) Math.ceil(((double)nCurrent * (double)SeekBarLength / (double)endTime));
				Log.d(TAG, "SeekBarListener updateprocess currentPostion="+ nCurrent+ " ;sEndtime ="+ endTime+"process"+process);
				mIPvrView.setSeekbarProgress(process);
            }
            
			mIPvrView.setPauseVisibilityStatus(View.VISIBLE);
			if (nCurrent > 0) {
				int totalTime = mVideoContrl.getDuration();
				mIPvrView.setPauseTimeText(CommonConst.getTimeShort(nCurrent)+ "/" + CommonConst.getTimeShort(totalTime));
			}
			Log.d(TAG, "mPauseIcon.setVisibility(View.VISIBLE)");
        }else{
          if(mIPvrView != null){
              mIPvrView.setPlayingStatus(false);
              if(!mIPvrView.isProgressViewShown()){
                  mIPvrView.setButtomVisibility(true);
              }
          }
        }
		
	}

	@Override
	public void playPause() {
		Log.d(TAG, "playPause mVideoContrl = " + mVideoContrl);
		if (mVideoContrl != null && mVideoContrl.isPlaying()) {
			mVideoContrl.pause();
			refreshPauseUi();
		}
	}

	@Override
	public void playStart() {
		Log.d(TAG, "playStart  mVideoContrl = " + mVideoContrl);
		if (mVideoContrl != null && !mVideoContrl.isPlaying()) {
			Log.d(TAG, "playStart control into");
			mVideoContrl.start();
			if (AppCustomer.getInstance().getPlatform().showOptionButton()) {
			    mIPvrView.setPlayingStatus(true);
	            if (mIPvrView.isProgressViewShown()) {
	                mIPvrView.setButtomVisibility(false);
	            }
			}else{
			    mIPvrView.setPauseVisibilityStatus(View.INVISIBLE);
			}
		}
	}

	private void playPvrOrPause() {
		Log.d(TAG, "playPvrOrPause mVideoContrl = " + mVideoContrl);
		if (mVideoContrl != null && mVideoContrl.isPlaying()) {
			playPause();
		} else {
			playStart();
		}
	}

	/**
	 * Message 5 syncs the pause icon with the controller's actual play state.
	 */
	private void refreshPauseTimeStatus() {
	    if(!mVideoContrl.isPlaying()){
			mIPvrView.setPauseVisibilityStatus(View.VISIBLE);
		} else {
			mIPvrView.setPauseVisibilityStatus(View.INVISIBLE);
		}
	}

	/**
	 * The time label is always updated, but the bar moves only when no seek is in progress and the
	 * duration is positive, rounding up as in refreshPauseUi.
	 */
	private void setCurrentProgress(int nCurrent) {
		mIPvrView.setPvrBeginText(CommonConst.getTimeShort(nCurrent));
		int endTime = mVideoContrl.getDuration();
		if( !mIsSeeking && endTime > 0){
			int process = (int) Math.ceil(((double)nCurrent * (double)SeekBarLength / (double)endTime));
			Log.d(TAG, "SeekBarListener updateprocess currentPostion=" + nCurrent + " ;endTime =" + endTime +"process" + process);
			mIPvrView.setSeekbarProgress(process);
		}
	}

	@Override
	public void replayPvrVideo() {
		mIsSeeking = false;
		 String dtvPvrDetail = mVideoContrl.getFileDetailInfoName();
         Log.d(TAG, "dtvPvrDetail.name = " + dtvPvrDetail);
         
         mIPvrView.setPvrName(dtvPvrDetail);
         mIPvrView.setPvrBeginText(CommonConst.getTimeShort(0));
     
         int endTime = mVideoContrl.getDuration();
         mIPvrView.setPvrEndText(CommonConst.getTimeShort(endTime));
         mIPvrView.setSeekbarProgress(0);
         setSeekbarIncrement();// 每个按键快进、快退时移动的progress
        
		
	}

	@Override
	public void refreshSeekprogress() {
	}

	/**
	 * Holds the presenter weakly, so queued messages do not keep it alive, and drops messages once
	 * it has been collected. Codes: 0 hides the bottom bar, 1 shows it and schedules code 0 after
	 * 10 s, 2 pauses, 3 starts, 4 toggles, 5 syncs the pause icon, 6 refreshes progress, and 7
	 * resets the labels for a new file.
	 */
	public static class PvrVideoPlayerHandler extends Handler {
		private WeakReference<PvrPlayPresenter> mWeakReference;

		public PvrVideoPlayerHandler(PvrPlayPresenter playPresenter) {
			mWeakReference = new WeakReference<PvrPlayPresenter>(playPresenter);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			PvrPlayPresenter playPresenter = mWeakReference.get();
			Log.d(TAG, "playPresenter = " + playPresenter + "  msg.what = "	+ msg.what);
			if (playPresenter == null) {
				return;
			}
			switch (msg.what) {
			case 0: // hide the bottom bar
				playPresenter.mIPvrView.setButtomVisibility(false);
				break;
			case 1: // show the bottom bar, hide it again after 10 seconds
				playPresenter.mIPvrView.setButtomVisibility(true);
				sendEmptyMessageDelayed(0,10 * 1000);
				break;
			case 2:
				playPresenter.playPause();
				break;
			case 3:
				playPresenter.playStart();
				break;
			case 4:
				playPresenter.playPvrOrPause();
				break;
			case 5:
				playPresenter.refreshPauseTimeStatus();
				break;
			case 6:
				playPresenter.setCurrentProgress(playPresenter.mVideoContrl.getCurrentPosition());
				break;
			case 7:
				playPresenter.replayPvrVideo();
				break;
			default:
				break;
			}
		}
	}
}
