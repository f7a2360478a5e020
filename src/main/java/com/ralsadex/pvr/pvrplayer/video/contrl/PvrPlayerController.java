/*
 * Wraps a single IPlayer built by PvrPlayerFactory and gives the PVR screen one place to drive it.
 * Construction creates the player, registers a broadcast receiver and activates a set of key
 * codes. clear reverses the key activation and unregisterPvrReceiver drops the receiver, so both
 * belong in teardown. parsingPvrList loads the playlist and start index from the launch intent
 * into the player, and the handler's navigation reads them back through getPvrList, getPlayIndex
 * and getPlayType. Most other methods forward straight to the player; playNext and playPrevious
 * also ask the presenter to replay once the player reports a detail name.
 */
package com.ralsadex.pvr.pvrplayer.video.contrl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.ralsadex.pvr.pvrplayer.video.bean.CommonConst;
import com.ralsadex.pvr.pvrplayer.video.broadcast.PvrBroadCastReceiver;
import com.ralsadex.pvr.pvrplayer.video.interfaces.IPlayer;
import com.ralsadex.pvr.pvrplayer.video.interfaces.IPlayerController;
import com.ralsadex.pvr.pvrplayer.video.interfaces.PvrPlayerFactory;
import com.ralsadex.pvr.pvrplayer.video.presenter.IPvrPresenter;
import com.ralsadex.pvr.pvrplayer.video.ui.VideoPlayerActivity;
import com.ralsadex.ui_mediaCenter.tcl.os.TWindowManager;

import java.util.ArrayList;
import java.util.List;

public class PvrPlayerController implements IPlayerController{
    private static final String TAG = "PvrPlayerController";
    private Context mContext;
    private IPlayer mPvrPlayer;
    private PvrBroadCastReceiver mbroadCastReceiver;
    private IPvrPresenter mPvrPresenter;

    public PvrPlayerController(Context context, IPvrPresenter ipresenter) {
        mContext = context;
        mPvrPresenter = ipresenter;
        initDate();
    }

    /**
     * Runs from the constructor. The key activation passes false here and true in clear, so the
     * two calls bracket the controller's life.
     */
    public void initDate() {
        initPlayer();
        initBroadCast();
        activityKey(false);
    }

    public void clear() {
        activityKey(true);
    }

    /**
     * Builds the player that every forwarding method below uses without a null check. Those
     * methods therefore rely on construction having finished.
     */
    private void initPlayer() {
        PvrPlayerFactory factory = new PvrPlayerFactory();
        mPvrPlayer = factory.create();
        mPvrPlayer.createPlayer(mContext);
    }

    private void initBroadCast() {
        registerBroadCast();
    }

    /**
     * Accepts only an intent whose action and MIME type both match the PVR playlist strings.
     * Anything else, including a null intent, returns false and leaves the player untouched. The
     * index extra defaults to 0 and a negative value is clamped to 0, so -2 becomes 0. A value
     * past the end of the list is passed on unchanged.
     */
    @Override
    public boolean parsingPvrList(Intent intent) {
        Log.d(TAG, "parsingPvrList  ");
        String pvrAction = null;
        String pvrType = null;

        if (intent != null) {
            pvrAction = intent.getAction();
            pvrType = intent.getType();
        }

        if (pvrAction != null && pvrAction.equals("application.vnd.tcl.playlist.pvr")) {
            Log.d(TAG, "intent.getType() = " + intent.getType());
            if(pvrType != null && pvrType.equals("application/vnd.tcl.playlist-pvr")) {
                Log.d(TAG, "PVR play ");
                List<String> playList = new ArrayList<String>();

                playList = intent.getStringArrayListExtra("playlist");
                int mCurrIndex = intent.getIntExtra("index", 0);
                Log.d(TAG, "playList =" + playList + " mCurrIndex = " + mCurrIndex );
                if (mCurrIndex <0) {
                    mCurrIndex = 0;
                }
                mPvrPlayer.setPlayPvrIndex(mCurrIndex);
                mPvrPlayer.setPlayDate(playList);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Passes the five fixed key codes, with the given flag, to TWindowManager under this app's
     * package name. The constructor calls it with false and clear calls it with true.
     */
    private void activityKey(boolean keyFlag){
        final int[] KEY_CODES = { 4055, 4051, 4507, 4506, 4057 };
        String packageName = mContext.getPackageName();
        TWindowManager.activeKeyByKeycodeCnPn(mContext, KEY_CODES.length, KEY_CODES, keyFlag, null, packageName);
    }

    /**
     * The context is cast to VideoPlayerActivity so it can serve as the receiver's listener. The
     * controller must therefore be built with that activity as its context, or the cast throws
     * ClassCastException.
     */
    private void registerBroadCast() {
        Intent intent;
        mbroadCastReceiver = new PvrBroadCastReceiver(this);
        mbroadCastReceiver.setPvrPlayerListener((VideoPlayerActivity)mContext);
        // The media broadcasts carry the mount point as a file: URI, so they need a filter with
        // that scheme; the other actions come without data.
        IntentFilter mediaFilter = new IntentFilter();
        mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        mediaFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        mediaFilter.addDataScheme("file");
        mContext.registerReceiver(mbroadCastReceiver, mediaFilter);
        // The second filter has no data scheme, so it matches the remaining actions, which arrive
        // without data. Both filters feed the same receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SHUTDOWN);
        intentFilter.addAction("com.ralsadex.mediaplayer.collection.result");
        intentFilter.addAction(CommonConst.CLOSE_VIDEO_PLAY);
        intentFilter.addAction(CommonConst.HOME_PRESSED);
        intentFilter.addAction(CommonConst.STR_PORWER_CHANGE);
        intentFilter.addAction(CommonConst.TV_PRESSED);
        intentFilter.addAction(CommonConst.SOUCE_CHANGE_PRESSED);
        intentFilter.addAction(CommonConst.REFRESH_PAUSE_ICON);
        intentFilter.addAction("com.ralsadex.framework.custom.AudioInvoke.TCL_STR_POWER");

        mContext.registerReceiver(mbroadCastReceiver, intentFilter);
        // Once both registrations are done, a CLOSE_AUDIO_PLAY broadcast goes out to other
        // components.
        intent = new Intent(CommonConst.CLOSE_AUDIO_PLAY);

        mContext.sendBroadcast(intent);
    }

    @Override
    public int getPlayIndex() {
        Log.d(TAG, "PvrPlayerController getPlayIndex  ");
        return mPvrPlayer.getPlayPvrIndex();
    }

    @Override
    public void setPlayIndex(int currentPlayIndex) {
        Log.d(TAG, "PvrPlayerController setPlayIndex position = " + currentPlayIndex);
        mPvrPlayer.setPlayPvrIndex(currentPlayIndex);
    }

    @Override
    public List<String> getPvrList() {
        return mPvrPlayer.getPlayDate();
    }

    @Override
    public void setPvrList(List<String> date) {
        if( mPvrPlayer != null) {
            mPvrPlayer.setPlayDate(date);
        }

    }

    public int getCurrentPosition() {
        Log.d(TAG, "PvrPlayerController getCurrentPosition");
        return mPvrPlayer.getCurrentPosition();
    }

    public int getDuration() {
        Log.d(TAG, "PvrPlayerController getDuration");
        return mPvrPlayer.getDuration();
    }

    public boolean isPlaying() {
        Log.d(TAG, "PvrPlayerController isPlaying");
        return mPvrPlayer.isPlaying();
    }

    public void pause() {
        Log.d(TAG, "PvrPlayerController pause() ");
        mPvrPlayer.pause();
    }

    /**
     * The player returns the next position, or -1 when there is none, and only a real position
     * starts playback of that list entry. The presenter replay is requested in both cases whenever
     * the player reports a detail name, so -1 still refreshes the screen if the current entry has
     * one.
     */
    public void playNext() {
        int position = mPvrPlayer.playNextPvrPosition();
        Log.d("pvrdev", "PvrPlayerController position =  " + position);
        String info = null;
        if(position != -1) {
            List<String> list = mPvrPlayer.getPlayDate();
            Log.d( TAG, "PvrPlayerController list.get(position) = " + list.get(position));
            startPlay(list.get(position));
        }
        Log.d(TAG, "playNext ");
        info = getFileDetailInfoName();
        if(info != null) {
            mPvrPresenter.replayPvrVideo();
        }
    }

    /**
     * Unlike playNext, this method lets the player choose and start the previous entry itself. It
     * then asks the presenter to replay only when a detail name is available.
     */
    public void playPrevious() {
        Log.d( TAG, "PvrPlayerController playPrevious ");
        mPvrPlayer.playPrevious();
        String info = getFileDetailInfoName();
        Log.d(TAG, "PvrPlayerController info  " + info);
        if(info != null) {
            mPvrPresenter.replayPvrVideo();
        }
    }

    public void setPlayType(int type) {
        Log.d(TAG, "PvrPlayerController setPlayType ");
        mPvrPlayer.setPlayType(type);
    }

    public void start() {
        Log.d(TAG, "PvrPlayerController start ");
        mPvrPlayer.start();
    }

    public void seekTo(int progress) {
        Log.d(TAG, "PvrPlayerController seekTo ");
        mPvrPlayer.seekTo(progress);
    }

    public int getPlayType(){
        Log.d(TAG, "PvrPlayerController getPlayType ");
        return mPvrPlayer.getPlayType();
    }

    public int getAudioTrackNms() {
        Log.d(TAG, "PvrPlayerController getAudioTrackNms ");
        return mPvrPlayer.getAudioTrackNms();
    }

    public int getSubtitleNms() {
        Log.d(TAG, "PvrPlayerController getSubtitleNms ");
        return mPvrPlayer.getSubtitleNms();
    }

    public void setAudioTrackNms(int num) {
        Log.d(TAG, "PvrPlayerController setAudioTrackNms ");
        mPvrPlayer.setAudioTrackNms(num);
    }

    public void getCurrentAudioTrackNms() {
        Log.d(TAG, "PvrPlayerController getCurrentAudioTrackNms ");
        mPvrPlayer.getCurrentAudioTrackNms();
    }

    public void closeMediaControl() {
        Log.d(TAG, "PvrPlayerController closeMediaControl ");
        mPvrPlayer.stop();
    }

    /**
     * The field is set to null after unregistering, so a second call does nothing. One
     * unregisterReceiver call removes the receiver from both filters it was registered with.
     */
    public void unregisterPvrReceiver() {
        Log.d(TAG, "unregisterPvrReceiver ");
        if(mbroadCastReceiver != null) {
            mContext.unregisterReceiver(mbroadCastReceiver);
            mbroadCastReceiver = null;
        }
    }

    public void startPlay(String path) {
        Log.d(TAG, "startPlay  path = " + path);
        mPvrPlayer.startPlay(path);
    }

    /**
     * A null result makes playNext and playPrevious skip the presenter replay.
     */
    public String getFileDetailInfoName() {
        return mPvrPlayer.getPvrDetailInfoName();
    }

    public int getFileDetailInfoDay() {
        return mPvrPlayer.getPvrDetailInfoDay();
    }

    public int getFileDetailInfoMonth() {
        return mPvrPlayer.getPvrDetailInfoMonth();
    }

    public int getFileDetailInfoYear() {
        return mPvrPlayer.getPvrDetailInfoYear();
    }
}
