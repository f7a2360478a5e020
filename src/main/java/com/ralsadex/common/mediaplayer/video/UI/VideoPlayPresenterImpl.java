/*
 * Connects a video player view to an IVideoPlayControlHandler. The playlist comes from a
 * PlayListParser, either from a launch intent or from DMR calls. init() then builds the handler
 * around that list and registers mCallback. View commands are forwarded to the handler, many of
 * them as tasks on the LocalThreadPools pool. Handler events come back through mCallback, which
 * updates the view, saves or deletes BookMarkDB entries, and reports PLAY, PAUSE and EXIT events
 * with the milliseconds since mLastOperationTime. Call getPlayList or a dmr_* method before
 * init(), because init hands the current mPlayList to the handler; release() then runs its body
 * only once until init() is called again.
 */
package com.ralsadex.common.mediaplayer.video.UI;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.common.mediaplayer.utils.LocalThreadPools;
import com.ralsadex.common.mediaplayer.utils.Utils;
import com.ralsadex.common.mediaplayer.video.contrl.IVideoPlayControlHandler;
import com.ralsadex.common.mediaplayer.video.contrl.TransferDataControl;
import com.ralsadex.common.mediaplayer.video.contrl.VideoPlayerContrlConsts;
import com.ralsadex.common.mediaplayer.video.contrl.VideoPlayControlCallback;
import com.ralsadex.common.mediaplayer.video.model.PlayListParser;
import com.ralsadex.common.mediaplayer.video.presenter.IVideoPlayContract;
import com.ralsadex.mediacenter.interfaces.IMediaPlayerController;
import com.ralsadex.mediacenter.tplayer.BookMarkDB;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.ui_mediaCenter.tcl.os.TclSystemProperties;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TTvCommonManager;
import com.ralsadex.ui_mediaCenter.video_player.R;
import com.usagestats.util.behavior.MediaPlayerBehavior;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayPresenterImpl implements IVideoPlayContract.IVideoPlayPresenter {

    private Context mContext;
    /**
     * These three flags and the list fields below are overwritten from the parser only when
     * getPlayList succeeds; a failed parse leaves their previous values in place.
     */
    private boolean isNeedSave = false;
    private boolean mIsAlive = false;
    private boolean isDMR = false;
    private ArrayList<MediaBean> mPlayList;
    /**
     * Volatile so that a write made on one thread is seen by pool tasks and callbacks running on
     * other threads.
     */
    private volatile int mCurrIndex = 0;
    /**
     * Gate shared by playNext and playPrevious: it is cleared on use and set back to true by a
     * Timer thread 3 s later, which is why it is volatile.
     */
    private volatile boolean isNextPreValid = true;
    private PlayListParser mPlayListParser;
    /**
     * GET_CURRENTPOSITION_ERROR marks an unknown position; doBookMarkAction treats that value as a
     * reason to delete the path's bookmark instead of saving one.
     */
    private int mTheLastPosition = VideoPlayerContrlConsts.GET_CURRENTPOSITION_ERROR;
    private String mTheLastPath;
    private String mTheLastName;
    private IVideoPlayContract.IVideoPlayView mVideoPlayView;
    private BookMarkDB mBookMark = null;
    /**
     * False means a bookmark save is pending for mTheLastPath; doBookMarkAction only acts while it
     * is false and always leaves it true.
     */
    private boolean isBookMark = false;
    /**
     * Resume position in ms, taken from the handler's getBreakTime() in bookmark_check.
     */
    private int mBreakPos = 0;
    /**
     * Latched once the "next item" toast has been shown, so it appears only once per approach to
     * the end of an item.
     */
    private boolean isNextToasted = false;
    /**
     * -1 means no user-state period has started yet; recordUserState starts the first period on
     * its first call.
     */
    private long userStateTimeStart = -1;
    private static final String TAG = VideoPlayPresenterImpl.class.getSimpleName();
    /**
     * Path of the item whose error was last handled, so the same path does not toast twice in a
     * row.
     */
    private String mTheLastErrorPath = "";
    private boolean isSupportC4p = false;
    /**
     * Reset to true on every item change; error or info code -5 clears it.
     */
    private boolean isMediaFile3D = true;
    private TransferDataControl mDateControl;
    /**
     * Time of the last reported player event; 0 after release, which suppresses the next EXIT
     * report in onVideoPlayChanged.
     */
    private long mLastOperationTime = 0;
    private IVideoPlayControlHandler mVideoContrl = null;
    /**
     * Makes release() run only once; init() clears it again.
     */
    private boolean mHasRelease = false;


    public VideoPlayPresenterImpl(IVideoPlayContract.IVideoPlayView view) {
        mVideoPlayView = view;
        mPlayListParser = new PlayListParser();
    }

    @Override
    public boolean isMediaFile3D() {
        return isMediaFile3D;
    }

    @Override
    public void init(Context context) {
        mContext = context;
        // DMR sessions always use player type 0; local playback uses the type saved by
        // getSavedPlayerType.
        if (isDMR()) {
            mVideoContrl = new IVideoPlayControlHandler(mContext,mPlayList,0,mCallback);
        } else {
            mVideoContrl = new IVideoPlayControlHandler(mContext, mPlayList,getSavedPlayerType(context), mCallback);
        }
        mBookMark = BookMarkDB.getInstance(context);
        // The new handler is also registered as the global instance through setInstance, so each
        // init replaces the one reachable that way.
        IVideoPlayControlHandler.setInstance(mVideoContrl);
        mHasRelease = false;
    }

    @Override
    public boolean isNeedSave() {
        return isNeedSave;
    }

    @Override
    public boolean isAlive() {
        return mIsAlive;
    }

    @Override
    public boolean isDMR() {
        return isDMR;
    }

    @Override
    public ArrayList<MediaBean> getPlayList() {
        return mPlayList;
    }

    @Override
    public int getCurrentIndex() {
        return mCurrIndex;
    }

    @Override
    public void setCurrentIndex(int index) {
        mCurrIndex = index;
    }

    @Override
    public boolean getPlayList(Context context,Intent intent) {
        // If parsing fails, none of the fields below change, so the presenter keeps the previous
        // playlist.
        boolean success = mPlayListParser.getPlayList(context,intent);
        if (success) {
            isNeedSave = mPlayListParser.isNeedSave();
            mIsAlive = mPlayListParser.isAlive();
            isDMR = mPlayListParser.isDMR();
            mPlayList = mPlayListParser.getPlayList();
            mCurrIndex = mPlayListParser.getCurrentIndex();
            // A negative index from the parser is clamped, for example -1 becomes 0, so playback
            // starts at the first item.
            if (mCurrIndex < 0) {
                mCurrIndex = 0;
            }
        }
        Log.d(TAG, "getPlayList::isNeedSave->" + isNeedSave + ",mIsAlive->" + mIsAlive + ",isDMR->" + isDMR+",mPlayList"+mPlayList+",mCurrIndex->"+mCurrIndex);
        return success;
    }

    @Override
    public void dmr_play(String uri, String name, String player, String album) {
        Utils.printLog(TAG, "dmr_play uri " + uri + " name=" + name + " player=" + player + " album=" + album);
        // A null uri is ignored outright; otherwise the parser builds the new list and playback
        // restarts on it at the parser's index.
        if (uri == null)
            return;
        mPlayListParser.dmr_play(uri, name, player, album);
        mPlayList = mPlayListParser.getPlayList();
        mCurrIndex = mPlayListParser.getCurrentIndex();
        if (mVideoContrl != null)
            mVideoContrl.playUrl(mPlayList, mCurrIndex);
    }

    @Override
    public void dmr_playList(List<String> uriList) {

        // Unlike dmr_play, the handler is only asked to play when the parser produced a non-empty
        // list.
        if (uriList == null) {
            Utils.printLog(TAG, "current dmr playlist is null");
            return;
        }
        mPlayListParser.dmr_playList(uriList);
        mPlayList = mPlayListParser.getPlayList();
        mCurrIndex = mPlayListParser.getCurrentIndex();
        if (mPlayList != null) {
            if (mPlayList.size() > 0 && (mVideoContrl != null)) {
                mVideoContrl.playUrl(mPlayList, mCurrIndex);
            }
        }
    }

    @Override
    public void setPlaybackParams(int speed) {
        if (mVideoContrl != null)
            mVideoContrl.setPlaybackParams(speed);
    }

    @Override
    public void seekTo(int progress) {
        if (mVideoContrl != null)
            mVideoContrl.seekTo(progress);
    }

    @Override
    public int getStep() {
        // Seek step in ms, chosen by duration: 600000 gives 30000, 180000 gives 10000, 90000 gives
        // 5000, and 0 (not prepared) gives no step.
        int step = 0;
        int endTime = getDuration();
        if (endTime > 0) {
            if (endTime > 300000) { // > 5 min
                step = 30000;
            } else if (endTime > 120000) { // > 2 min
                step = 10000;
            } else {
                step = 5000;
            }
        }
        return step;
    }

    @Override
    public IVideoPlayControlHandler getVideoHandler() {
        return mVideoContrl;
    }

    @Override
    public boolean isMediaPrepared() {
        return mVideoContrl != null && mVideoContrl.isMediaPlayerPrepared();
    }

    @Override
    public boolean isPlaying() {
        return mVideoContrl != null && mVideoContrl.isPlaying();
    }

    @Override
    public boolean onNewIntent() {
        // Acts only after the handler reports init finished. The bookmark is saved while the
        // player is still prepared and can report its position; only then is it stopped. True
        // tells the caller that the current playback was torn down.
        if (mVideoContrl != null && mVideoContrl.isFinishInit()) {
            doBookMarkAction();
            mVideoContrl.setFinishInit(false);
            mVideoContrl.stopMedia();
            return true;
        }
        return false;
    }

    @Override
    public void start() {
        // Skipped while already playing, so repeated calls do not restart the handler.
        if (mVideoContrl != null && (!isPlaying())) {
            mVideoContrl.start();
        }
    }

    @Override
    public void pause() {
        LogUtils.d(TAG, "pause mCurrIndex: " + mCurrIndex);
        // Reports PAUSE with the ms since the last reported event, then restarts that interval
        // from now.
        long reportPlayTime = System.currentTimeMillis();
        AppCustomer.getInstance().getPlatform()
                .reportPlayerEvent("PAUSE", "VIDEO", mCurrIndex,
                        reportPlayTime - mLastOperationTime);
        mLastOperationTime = reportPlayTime;
        if (mVideoContrl != null) {
            mVideoContrl.pause();
        }

        // The state is read again after pausing, so the C4p peer gets "set" if the handler is
        // still playing and "pause" otherwise.
        if (!isPlaying()) {
            sendVideoMessage("pause");
        } else {
            sendVideoMessage("set");
        }
    }

    @Override
    public void play() {
        LogUtils.d(TAG, "play mCurrIndex: " + mCurrIndex);
        // Mirrors pause(): reports PLAY with the elapsed interval, starts, then sends the state
        // the handler actually reached.
        long reportPlayTime = System.currentTimeMillis();
        AppCustomer.getInstance().getPlatform()
                .reportPlayerEvent("PLAY", "VIDEO", mCurrIndex,
                        reportPlayTime - mLastOperationTime);
        mLastOperationTime = reportPlayTime;
        if (mVideoContrl != null)
            mVideoContrl.start();
        if (isPlaying()) {
            sendVideoMessage("set");
        } else {
            sendVideoMessage("pause");
            Utils.printLog(TAG, "mPauseIcon.setVisibility(View.VISIBLE);");
        }
    }

    @Override
    public void playOnList() {
        if (mVideoContrl != null)
            mVideoContrl.playUrl(mPlayList, mCurrIndex);
    }

    @Override
    public void stop() {
        // stopMedia runs on the pool, so this returns before the player has stopped.
        LocalThreadPools.getInstance().getExecuteTask(() -> {
            if (mVideoContrl != null) {
                mVideoContrl.stopMedia();
            }
        });
    }


    @Override
    public void release() {
        Log.d(TAG, "release mHasRelease: "+mHasRelease);
        // The first call reports EXIT and zeroes mLastOperationTime; the player is paused before
        // it is released. Later calls only log, until init() clears mHasRelease.
        if (!mHasRelease) {
            long currTime = System.currentTimeMillis();
            AppCustomer.getInstance().getPlatform().reportPlayerEvent("EXIT", "VIDEO", mCurrIndex, currTime - mLastOperationTime);
            mLastOperationTime = 0;
            mHasRelease = true;
            if (mVideoContrl != null) {
                mVideoContrl.pause();
                mVideoContrl.releaseMediaPlayer();
            }
            // mContext is dropped here, so init() must run again before this presenter is reused.
            mContext=null;
        }
    }

    @Override
    public int getProgress() {
        // Returns -1 while not prepared, which callers can tell apart from a real position.
        if (!isMediaPrepared())
            return -1;

        int pos = 0;
        if (mVideoContrl != null) {
            pos = mVideoContrl.getCurrentPosition();
        }

        // Positions under one second are reported as 0; for example 650 ms becomes 0. The result
        // is cached in mTheLastPosition.
        if (pos < 1000) {
            Utils.printLog(TAG, "getProgress current time < 1s");
            pos = 0;
        }
        if (pos != -1) {
            mTheLastPosition = pos;
        }

        return pos;
    }


    @Override
    public int getDuration() {
        // Returns 0 unless the player is prepared and reports a positive duration; getStep and
        // seekPosition rely on that 0.
        if (mVideoContrl != null && mVideoContrl.isMediaPlayerPrepared() && mVideoContrl.getDuration() > 0)
            return mVideoContrl.getDuration();
        return 0;
    }

    @Override
    public int getBreakPosition() {
        Utils.printLog(TAG, "mBreakPos==" + mBreakPos);
        return mBreakPos;
    }

    private void contrlIsNextPreValid() {
        // A new Timer is created for each accepted next/previous; its task sets the gate back
        // after 3000 ms and cancels itself.
        Timer mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            public void run() {
                Utils.printLog(TAG, "timer  set isNextPreValid = true; ");
                isNextPreValid = true;
                this.cancel();
            }
        }, 3000);// schedule task execute after 3 s
    }

    @Override
    public void playNext() {
        Utils.printLog(TAG, "Handler msg :NEXT_VIDEO");
        // At most one next/previous is accepted per 3 s. The gate is closed even when the player
        // is not prepared and nothing is played.
        if (isNextPreValid) {
            isNextPreValid = false;
            contrlIsNextPreValid();
            if (mVideoContrl != null
                    && mVideoContrl.isMediaPlayerPrepared()) {
                // On the pool: saves the current item's bookmark, switches item, and tells voice
                // control the new item is playing at position 0.
                LocalThreadPools.getInstance().getExecuteTask(() -> {
                    doBookMarkAction();
                    mVideoContrl.playNext();
                    if (mVideoPlayView.getVoiceControl()!= null) {
                        // 3: playing state
                        mVideoPlayView.getVoiceControl().updatePlaybackState(3,0L);
                    }
                });
            }
        } else {
            Utils.printLog(TAG, " next invalid!");
        }
    }

    @Override
    public void playPrevious() {
        Utils.printLog(TAG, "Handler msg :PRE_VIDEO");
        // Shares the gate with playNext, so a previous sent within 3 s of a next is dropped.
        if (isNextPreValid) {
            isNextPreValid = false;
            contrlIsNextPreValid();
            if (mVideoContrl != null
                    && mVideoContrl.isMediaPlayerPrepared()) {
                LocalThreadPools.getInstance().getExecuteTask(() -> {
                    doBookMarkAction();
                    mVideoContrl.playPrevious();
                    if (mVideoPlayView.getVoiceControl() != null) {
                        // 3: playing state
                        mVideoPlayView.getVoiceControl().updatePlaybackState(3, 0L);
                    }
                });
            }
        } else {
            Utils.printLog(TAG, " next invalid!");
        }
    }

    @Override
    public void fastBack() {
        Utils.printLog(TAG, "Handler msg :FAST_BACK");
        // The multi-speed backward step runs on the pool, off the calling thread.
        LocalThreadPools.getInstance().getExecuteTask(() -> mVideoContrl.maltiSpeedPlayPrevious());
    }

    @Override
    public void fastNext() {
        Utils.printLog(TAG, "Handler msg :FAST_NEXT");
        // The multi-speed forward step also runs on the pool, and only when a handler exists.
        LocalThreadPools.getInstance().getExecuteTask(() -> {
            if (mVideoContrl != null) {
                mVideoContrl.maltiSpeedPlayNext();
            }
        });
    }

    private int getSavedPlayerType(Context context) {
        Log.d(TAG, "getSavedPlayerType");
        // Reads the int "VideoPlayType" from the private "VideoSettingFile" preferences. The
        // default 0 is the same type init forces for DMR.
        return context.getSharedPreferences(
                "VideoSettingFile",
                Context.MODE_PRIVATE).getInt(
                "VideoPlayType",
                0);
    }

    @Override
    public String getLastPath() {
        return mTheLastPath;
    }

    @Override
    public void setBookmark(String mark, String path, boolean bookMark) {
        Log.d(TAG, "setBookmark name: " + mark + " path: " + path + " bookmark: " + bookMark);
        // Stores the name and path used by the next doBookMarkAction; passing true for bookMark
        // means nothing is saved for this item.
        mTheLastName = mark;
        mTheLastPath = path;
        isBookMark = bookMark;
    }

    @Override
    public void doBookMarkAction() {
        Log.d(TAG, "doBookMarkAction::isBookMark->" + isBookMark);
        Log.d(TAG, "doBookMarkAction::mTheLastPath->" + mTheLastPath);
        if (!isBookMark) {
            Log.d(TAG, "mVideoContrl.isMediaPlayerPrepared()->" + mVideoContrl.isMediaPlayerPrepared());
            if (mVideoContrl != null && mVideoContrl.isMediaPlayerPrepared()) {
                mTheLastPosition = mVideoContrl.getCurrentPosition();
                Utils.printLog(TAG, "mTheLastPosition " + mTheLastPosition + "  ,duration =" + mVideoContrl.getDuration());
            } else {
                mTheLastPosition = VideoPlayerContrlConsts.GET_CURRENTPOSITION_ERROR;
            }
            Utils.printLog(TAG, "doBookMarkAction  pos =" + mTheLastPosition);
            // No path means nothing to do. An unknown position, or a position equal to the
            // duration (played to the end), deletes any existing entry for the path instead of
            // saving one.
            if (mTheLastPath == null
                    || mTheLastPosition == VideoPlayerContrlConsts.GET_CURRENTPOSITION_ERROR
                    || mTheLastPosition == mVideoContrl
                    .getDuration()) {
                if (mTheLastPath != null) {
                    if (mBookMark.isUrlInBookmark(mTheLastPath)) {
                        mBookMark.delete(mTheLastPath);
                        Log.v(TAG, "bookmark delete001 "
                                + mTheLastPath);
                    }
                }
            } else {
                // Positions from 0 to 14,400,000 ms (4 h) are saved with the duration. For
                // example, 95000 in a 3600000 ms video is stored at 95000. Out-of-range values
                // only delete the entry.
                if (mTheLastPosition >= 0
                        && mTheLastPosition <= (4 * 60 * 60 * 1000)) {
                    Log.d(TAG,
                            "now bookmark slow here 222 mTheLastPosition == " + mTheLastPosition);
                    //before insert must del the bookmark already exit
                    if (mBookMark.isUrlInBookmark(mTheLastPath)) {
                        mBookMark.delete(mTheLastPath);
                        Log.v(TAG, "bookmark delete003 "
                                + mTheLastPath + " at "
                                + mTheLastPosition);
                    }
                    mBookMark.refreshListBeforInsert();
                    mBookMark.insert(mTheLastName, mTheLastPath, mTheLastPosition,
                            mVideoContrl.getDuration());
                    Utils.printLog(TAG, "mTheLastPosition =" + mTheLastPosition+
                            ",duration->"+mVideoContrl.getDuration());
                    Log.v(TAG, "bookmark insert " + mTheLastPath + " at "
                            + mTheLastPosition);
                } else {
                    Log.d(TAG, "now bookmark slow here 111 mTheLastPosition=" + mTheLastPosition);

                    if (mBookMark.isUrlInBookmark(mTheLastPath)) {
                        mBookMark.delete(mTheLastPath);
                        Log.v(TAG, "bookmark delete002 "
                                + mTheLastPath);
                    }
                }
            }
        }

        // Set on every path through this method, so a following onNewIntent or surface destroy
        // does not save the same item again.
        isBookMark = true;
    }

    private void deletaPlayCompletion() {
        Log.d(TAG, "deletaPlayCompletion mTheLastPath = " + mTheLastPath);
        // The bookmark of a finished item is removed on the pool, so the view callback that
        // follows may run before the deletion.
        LocalThreadPools.getInstance().getExecuteTask(new Runnable() {
            public void run() {
                if (mTheLastPath != null) {
                    if (mBookMark.isUrlInBookmark(mTheLastPath)) {
                        mBookMark.delete(mTheLastPath);
                        Log.v(TAG, "bookmark delete "
                                + mTheLastPath);
                    }
                }
            }
        });
    }

    @Override
    public void onProgressChanged() {
        int currentPostion = 0;

        if (mVideoContrl != null) {
            currentPostion = mVideoContrl.getCurrentPosition();
        }
        Log.d(TAG, " videoProgress sEndTime = " + getDuration()
                + "  currentPostion = " + currentPostion);

        boolean toToast = false;
        // Toast window: the duration must exceed 3000 ms, the position must exceed 1000 ms, and at
        // most 3500 ms may remain. For example, duration 60000 and position 57000 leave 3000, so
        // it toasts.
        int duration = mVideoContrl.getDuration();
        int nextDuration = 3500;
        if (duration > 3000 && currentPostion > 1000 && ((duration - currentPostion) <= nextDuration)) {
            toToast = true;
        }

        if (toToast) {
            Log.d(TAG, " isNextToasted = " + isNextToasted);
            if (!isNextToasted) {
                // A next index outside the handler's playlist shows no toast, but the latch is
                // still set, so it is not retried until the window is left.
                int next = mVideoContrl.getNextPosition();
                if (next >= 0 && (next < mVideoContrl.getPlayList().size())) {
                    mVideoPlayView.toastNext(next);
                }
                isNextToasted = true;
            }
        } else {
            // Leaving the window, for example after a seek back, re-arms the toast.
            isNextToasted = false;
        }
    }

    @Override
    public void closeBookmark() {
        if (mBookMark != null) {
            mBookMark.close();
        }
    }

    @Override
    public void recordUserState(Context context) {
        // The first call only starts the period. Each later call closes it, records it if it
        // lasted at least 60000 ms and a name is known, then starts a new period from now.
        if (userStateTimeStart == -1) {
            userStateTimeStart = System.currentTimeMillis();
        } else {
            long currentTime = System.currentTimeMillis();
            long periods = currentTime - userStateTimeStart;
            Utils.printLog(TAG, "userStateRecord for period " + periods);
            try {
                // A 45000 ms period is not recorded but still resets the start; if recording
                // throws, the start is not advanced and the next call measures from the old time.
                if (periods >= 60000L && mTheLastName != null) {
                    Utils.printLog(TAG, "userStateRecord start for " + mTheLastName);
                    MediaPlayerBehavior behavior = new MediaPlayerBehavior(context.getContentResolver());
                    behavior.setStartplayertime(Utils.getTimeAll(userStateTimeStart));
                    behavior.setEndplayertime(Utils.getTimeAll(currentTime));
                    behavior.setPlaycontent(mTheLastName);
                    behavior.record();
                    Utils.printLog(TAG, "userStateRecord end for " + mTheLastName);
                }
                userStateTimeStart = currentTime;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void bookmark_check() {
        Log.d(TAG, "bookmark_check entry");
        if (mPlayList == null)
            return;
        // Only acts once the player is prepared. DMR playback, or an unknown duration, starts from
        // the beginning without reading a resume point.
        if (mVideoContrl != null && mVideoContrl.isMediaPlayerPrepared()) {
            if (mVideoContrl.getDuration() > 0 && !isDMR) {
                // 当有播放列表时需要判断书签
                mBreakPos = mVideoContrl.getBreakTime();
                // Break times up to 999 ms are treated as no resume point; for example, 125000
                // seeks to 125000 before starting.
                if (mBreakPos <= 999) {
                    Utils.printLog(TAG, "media player start play  ");
                    Log.d("VideoPlayer_0", "start ");
                    mVideoContrl.start();
                } else {
                    mVideoContrl.seekTo(mBreakPos);
                    mVideoContrl.start();
                }
            } else {
                mVideoContrl.start();
            }
        }
    }

    @Override
    public void seekPosition(int mPositon, boolean updateVoice) {
        Log.d(TAG, "SeekPositon mPositon=" + mPositon);

        // Seeks only when a duration is known; otherwise the view's progress is reset to 0 and no
        // seek happens.
        if (mVideoContrl != null && mVideoContrl.getDuration() > 0) {
            long position = (long) mPositon;
            // The seek runs on the pool; the target position is passed to voice control when the
            // caller asks for it.
            LocalThreadPools.getInstance().getExecuteTask(() -> {
                mVideoContrl.seekTo(mPositon);
                if (updateVoice) {
                    if (mVideoPlayView.getVoiceControl() != null) {
                        // 3: playing state
                        mVideoPlayView.getVoiceControl().updatePlaybackState(3, position);
                    }
                }
            });

        } else {
            mVideoPlayView.setVideoProgress(0);

        }
    }

    /**
     * MEDIA_PLAY_FINISHED acts as a sentinel: as previousIndex it skips the bookmark save, and as
     * index it means the whole list has finished, so the player exits. Any other index becomes the
     * current item.
     */
    private void onVideoPlayChanged(Context context, int index, int previousIndex) {
        Utils.printLog(TAG, "onVideoPlayChanged 2 with index =" + index + " and position= " + previousIndex);
        isNextToasted = false;
        // The bookmark for the item being left is saved on the pool. A previousIndex of -565 skips
        // the save just as the sentinel does.
        if (previousIndex != -565 && previousIndex != IMediaPlayerController.MEDIA_PLAY_FINISHED) {
            LocalThreadPools.getInstance().getExecuteTask(()
                    -> doBookMarkAction());
        }
        if (index == IMediaPlayerController.MEDIA_PLAY_FINISHED) {
            Utils.printLog(TAG, "MEDIA_PALY_FINISHED send EXIT_VIDEOPLAY");
            mVideoPlayView.exitVideoPlay();
        } else {
            long reportPlayTime = System.currentTimeMillis();
            // EXIT for the old index is reported only when an earlier event was timed, so the
            // first item after construction or release reports none.
            if (mLastOperationTime != 0) {
                AppCustomer.getInstance().getPlatform()
                        .reportPlayerEvent("EXIT", "VIDEO", mCurrIndex,
                                reportPlayTime - mLastOperationTime);
            }
            mLastOperationTime = reportPlayTime;

            // The user-state period is closed before mCurrIndex changes. The PLAY that follows is
            // timed from the timestamp just set, so its interval is near 0.
            recordUserState(context);
            mCurrIndex = index;

            reportPlayTime = System.currentTimeMillis();
            AppCustomer.getInstance().getPlatform()
                    .reportPlayerEvent("PLAY", "VIDEO", mCurrIndex,
                            reportPlayTime - mLastOperationTime);
            mLastOperationTime = reportPlayTime;

        }
    }

    private void onVideoPlayError(int ErrorCode, boolean bExitApp) {
        Utils.printLog(TAG, "onVideoPlayError with ErrorCode =" + ErrorCode + " ,exitApp: " + bExitApp);
        // The toast is shown only for a path different from the last failing one, only outside
        // picture-in-picture, and never for code 4000. Code -5 shows the unknown-format message
        // instead of the generic error.
        if (mTheLastErrorPath == null || !mTheLastErrorPath.equals(mTheLastPath)) {
            if (!mVideoPlayView.isPIP() && ErrorCode != 4000) {
                if (ErrorCode == -5) {
                    isMediaFile3D = false;
                    mVideoPlayView.toastMessage(R.string.video_unknown_video_format);
                } else {
                    mVideoPlayView.toastError(ErrorCode);
                }
            }
        }

        // Updated whether or not a toast was shown, so the same path failing again stays silent.
        mTheLastErrorPath = mTheLastPath;
        if (bExitApp)
            mVideoPlayView.exitVideoPlay();
        else {
            // Without an explicit exit request, playback still exits when the activity is not
            // resumed, so an error is not left on a hidden screen.
            if (mVideoContrl != null && (!mVideoPlayView.isActivityResumed())) {
                Log.d("devuser", "video not displayed ,exit video");
                mVideoPlayView.exitVideoPlay();
            }
        }
    }

    @Override
    public void setTransferDateControl(Context context) {
        // The transfer control exists only when this system property is true; without it, both
        // sendVideo methods do nothing.
        isSupportC4p = TclSystemProperties.getBoolean("com.ralsadex.c4p.connected",
                false);
        Log.d(TAG, "isSupportC4p = " + isSupportC4p);
        if (isSupportC4p) {
            mDateControl = new TransferDataControl(context);
        }

    }

    @Override
    public void sendVideoSeekTo() {
        Log.d(TAG, "isSupportC4p = " + isSupportC4p + "  mDateControl = "
                + mDateControl + "  mList = " + mPlayList);
        // Sends "set" while the prepared player is playing and "pause" otherwise. mCurrIndex must
        // be a valid index into mPlayList here.
        if (isSupportC4p && (mVideoContrl != null) && (mDateControl != null) && (mPlayList != null)) {
            String videoName = mPlayList.get(mCurrIndex).mName;
            String videoStatus = "";
            if (mVideoContrl.isMediaPlayerPrepared() && mVideoContrl.isPlaying()) {
                videoStatus = "set";
            } else {
                videoStatus = "pause";
            }
            Log.d(TAG, "sendVideoSeekTo videoStatus = " + videoStatus);
            mDateControl.sendVideoMsg(videoName, mVideoContrl, videoStatus);
        }
    }

    @Override
    public void sendVideoMessage(String status) {
        Log.d(TAG, "isSupportC4p = " + isSupportC4p + "  mDateControl = "
                + mDateControl + "  mList = " + mPlayList);
        // Same guard as sendVideoSeekTo, but the caller supplies the status string.
        if (isSupportC4p && (mVideoContrl != null) && (mDateControl != null) && (mPlayList != null)) {
            String videoName = mPlayList.get(mCurrIndex).mName;
            Log.d(TAG, "sendVideoMessage videoName = " + videoName);
            mDateControl.sendVideoMsg(videoName, mVideoContrl, status);
        }
    }

    @Override
    public void notifyPlayerActivityCallBack(Context context) {
        // The player activity is signalled through this broadcast action; the sender does not wait
        // for any receiver.
        context.sendBroadcast(new Intent("com.ralsadex.mediaplayer.exit.subtitle"));
    }

    @Override
    public boolean validateCurrentPlay() {
        // Checks only the upper bound; a negative index is prevented earlier by the clamp in
        // getPlayList.
        return (mPlayList != null && mPlayList.size() > 0 && (mCurrIndex < mPlayList.size()));
    }

    /**
     * Created at field initialisation so it already exists when init passes it to the handler.
     * Each event is forwarded to the view, sometimes after presenter-side work.
     */
    private VideoPlayControlCallback mCallback = new VideoPlayControlCallback() {
        @Override
        public void onSurfaceVisible() {
            mVideoPlayView.showPlayView();
        }

        @Override
        public void onSurfaceGone() {
            mVideoPlayView.dismissPlayView();
        }

        @Override
        public void onVideoPlayChanged(int index, int previousIndex) {
            Utils.printLog(TAG, "onVideoPlayChanged 1 with index =" + index + " and position= " + previousIndex);
            // Cleared here so that a -5 result on the previous item does not carry over to the new
            // one.
            isMediaFile3D = true;
            VideoPlayPresenterImpl.this.onVideoPlayChanged(mContext, index, previousIndex);
            // The view is notified after the presenter has updated mCurrIndex and sent its
            // reports.
            mVideoPlayView.onVideoPlayChanged(index);
        }

        @Override
        public void onVideoPlayError(int ErrorCode, boolean bExitApp) {
            Utils.printLog(TAG, "onVideoPlayError with ErrorCode =" + ErrorCode);
            // The view is told first; the presenter then decides on the toast and on exit.
            mVideoPlayView.onVideoPlayError();
            VideoPlayPresenterImpl.this.onVideoPlayError(ErrorCode, bExitApp);

        }

        @Override
        public void onVideoPlayInfoNotify(int infoCode) {
            // The view gets the first chance; a true return consumes the code, and no toast is
            // shown.
            if (mVideoPlayView.onVideoPlayInfoNotify(infoCode)) return;
            if (infoCode == -5) {
                Utils.printLog("MeidaHanlder", "now to show toast seekable unknown_media_format");
                isMediaFile3D = false;
                mVideoPlayView.toastMessage(R.string.video_unknown_video_format);
            } else {
                mVideoPlayView.toastError(infoCode);
            }
        }

        @Override
        public void onVideoPlayPrepared() {
            mVideoPlayView.onVideoPlayPrepared();
        }

        @Override
        public void onVideoPlaySeekComplete(int percent) {
            mVideoPlayView.onVideoPlaySeekComplete(percent);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            Utils.printLog(TAG, "onVideoSizeChanged width =" + width + "  height =" + height + " isbVideoDisplayByHardware()=" + mVideoContrl.isbVideoDisplayByHardware());
            if (AppCustomer.getInstance().getPlatform().isMTK()) {
                // The MTK display is adjusted only when media info is available; the rotation it
                // holds is only logged.
                int[] video_media_info = mVideoContrl.getMediaInfo();
                if (video_media_info != null) {
                    // index 7 holds the video rotation
                    int rotation = video_media_info[7];
                    Log.d(TAG, "onVideoSizeChanged rotation = " + rotation);
                    mVideoPlayView.setVideoDisplayforMTK(width, height);
                }
            }
            // For client types containing "938" or "838", hardware display selects full screen,
            // otherwise a 90-degree rotation.
            if (mVideoPlayView.getClientType().contains("938") || mVideoPlayView.getClientType().contains("838")) {
                if (mVideoContrl.isbVideoDisplayByHardware()) {
                    mVideoPlayView.setVideoDisplayFullScreen();
                } else {
                    mVideoPlayView.setVideoDisplayRotate90();
                }
            }
            if (mVideoPlayView.getClientType().contains("TSB")) {
                // A 0 by 0 size on "TSB" clients is reported to the user as an unknown format.
                if (width == 0 && height == 0) {
                    Log.d(TAG, "onVideoSizeChanged video size all 0");
                    mVideoPlayView.toastMessage(R.string.video_unknown_video_format);
                }
            }
        }

        @Override
        public void onVideoSeekStart(int postion) {
            mVideoPlayView.onVideoSeekStart(postion);
        }

        @Override
        public void onSurfaceCreated() {
            Log.d("video-devuser8", "onSurfaceCreated entry");
            // The view's onSurfaceCreated is called only when this property is set and the current
            // source is DTV; otherwise this callback only logs.
            boolean skipChangeSrc = TclSystemProperties.getBoolean("matrix.localplay.no.change.src", false);
            if (skipChangeSrc && TTvCommonManager.isCurrentSourceDTV(mContext)) {
                Log.d("devuser", "onSurfaceCreated special start play");
                mVideoPlayView.onSurfaceCreated();
            }
            Log.d(TAG, "onSurfaceCreated onStart end");
        }

        @Override
        public void onSurfaceDertory() {
            // save the bookmark before leaving playback
            if (getLastPath() != null) {
                Log.d(TAG, "come to bookmark ===");
                // Unlike the other save paths, this one runs synchronously on the callback's
                // thread, so the position is read before exiting.
                doBookMarkAction();
            }
            Log.d(TAG, "onSurfaceDertory send message EXIT_VIDEOPLAY");
            // Exit always follows, whether or not a bookmark was saved.
            mVideoPlayView.exitVideoPlay();
            Log.d(TAG, "onSurfaceDertory end");
        }

        @Override
        public void onVideoPlayComplete() {
            Log.d(TAG, "onVideoPlayComplete===========");
            // The deletion is queued on the pool, and the view is notified immediately without
            // waiting for it.
            deletaPlayCompletion();
            mVideoPlayView.onVideoPlayComplete();
        }

        @Override
        public void onInitCompleted() {
            // Forwarded when the handler reports its initialisation complete.
            mVideoPlayView.onPlayerInitialized();
        }

        @Override
        public void onAudioChanged() {
            mVideoPlayView.onAudioChanged();
        }

        @Override
        public void onVideoSeek(boolean b) {
            Log.d(TAG, "VideoPlayPresenterImpl onVideoSeek: 3");
            // The seek flag is passed through to the view unchanged.
            mVideoPlayView.onVideoSeek(b);
        }
    };
}
