/*
 * Puts the static TDtvPvrPlayerManager and TDtvPvrManager calls behind IPlayer, and keeps its own
 * list of recording paths with an index into it. Each manager call passes the Context stored by
 * createPlayer, so that must run first; setPlayDate and setPlayPvrIndex supply the list and index
 * that getDuration, the detail getters and the next/previous methods read. Most status queries
 * catch exceptions and return a fallback (an error constant, 0 or false). The play mode read back
 * through getPlayType decides how the index moves.
 */
package com.ralsadex.pvr.pvrplayer.video.interfaces;

import android.content.Context;
import android.util.Log;

import com.ralsadex.pvr.pvrplayer.video.contrl.VideoPlayerContrlConsts;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TDtvPvrManager;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TDtvPvrPlayerManager;

import java.util.List;
import java.util.Random;

public class PvrPlayer implements IPlayer {
    private static final String TAG = "PVR-PvrPlayer";
    /**
     * Play-mode codes compared against getPlayType() in playNext, playPrevious and
     * playNextPvrPosition.
     */
    private static final int ORDER = 0;
    private static final int REPEAT_ONE = 1;
    private static final int RANDOM = 2;
    private static final int REPEAT_ALL = 3;

    /**
     * Index into mPlayList; setPlayPvrIndex stores it without a range check, so callers must keep
     * it inside the list before getDuration or the detail getters index the list with it.
     */
    private int mCurrentPosition = 0;

    private Context mContext;
    private List<String> mPlayList;

    @Override
    public void createPlayer(Context context) {
        this.mContext = context;
    }

    @Override
    public void setPlayDate(List<String> playDate) {
        this.mPlayList = playDate;
    }

    @Override
    public List<String> getPlayDate() {
        return mPlayList;
    }

    @Override
    public void setPlayPvrIndex(int index) {
        mCurrentPosition = index;
    }

    @Override
    public int getPlayPvrIndex() {
        return mCurrentPosition;
    }

    @Override
    public int getCurrentPosition() {
        int currentPosition;
        try {

            // When the manager reports null, GET_CURRENTPOSITION_ERROR is returned without
            // querying it.
            if(TDtvPvrPlayerManager.isTDtvPvrPlayerManagerisNull(mContext)) {
                currentPosition = VideoPlayerContrlConsts.GET_CURRENTPOSITION_ERROR;
                Log.d(TAG,"VideoPlayerContrlConsts GET_CURRENTPOSITION_ERROR ");
                return currentPosition;
            }
            currentPosition = (int)TDtvPvrPlayerManager.getCurrentPlayTime(mContext);
            Log.d(TAG, "currentPosition = " + currentPosition);
            return currentPosition;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG,"getCurrentPosition Exception ");
        }
        // Reached only after an exception, giving callers the same error constant as the
        // null-manager case, so the two cannot be told apart.
        currentPosition = VideoPlayerContrlConsts.GET_CURRENTPOSITION_ERROR;
        return currentPosition;
    }

    @Override
    public int getDuration() {
        int duration = 0;
        try {
            if(TDtvPvrPlayerManager.isTDtvPvrPlayerManagerisNull(mContext)) {
                duration = 0;
                Log.d(TAG,"getDuration  0 ");
                return duration;
            }
            // Duration is asked for the list entry at mCurrentPosition; a null list or an
            // out-of-range index throws inside the try and ends as 0.
            String path = mPlayList.get(mCurrentPosition);
            duration = (int)TDtvPvrPlayerManager.getPlayFileDuration(mContext, path);

            Log.d(TAG,"getDuration  duration = " + duration);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG,"getDuration  printStackTrace");
            duration = 0;
        }
        return duration;
    }

    @Override
    public boolean isPlaying() {
        try {
            // Play state comes from TDtvPvrManager rather than the player manager; any exception
            // counts as not playing.
            return TDtvPvrManager.isShiftMotionEqualsNormal(mContext);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "isPlaying printStackTrace");
            return false;
        }
    }

    @Override
    public void pause() {
        try {
            if (!TDtvPvrPlayerManager.isTDtvPvrPlayerManagerisNull(mContext)) {
                Log.d(TAG, "pause");
                TDtvPvrPlayerManager.pause(mContext);
                // Calling isPlaying() here makes a second manager query just for the log.
                Log.d(TAG, "pause finsh isPlaying =  " + isPlaying());
            }
        } catch (Exception e) {
           Log.d(TAG,"pause  printStackTrace");
           e.printStackTrace();
        }
    }

    @Override
    public void setPlayType(int type) {
        Log.d(TAG, "setPlayType  type = " + type);
        // Unlike pause and start, there is no try/catch here, so exceptions from the manager reach
        // the caller.
        TDtvPvrPlayerManager.setPlayMode( mContext, type);
    }

    @Override
    public void start() {
        try {
            if (!TDtvPvrPlayerManager.isTDtvPvrPlayerManagerisNull(mContext)) {
                Log.d(TAG, "start()  start");
                // Resumes the current file; beginning a new path goes through startPlay instead.
                TDtvPvrPlayerManager.resume(mContext);
                Log.d(TAG, "start()  finsh");
            }
        } catch (Exception e) {
            Log.d(TAG,"start()  printStackTrace");
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        // stop and seekTo do nothing when the manager is null and, having no catch, pass
        // exceptions on.
        if (!TDtvPvrPlayerManager.isTDtvPvrPlayerManagerisNull(mContext))
            TDtvPvrPlayerManager.stop(mContext);
    }

    @Override
    public void seekTo(int msec) {
        if (!TDtvPvrPlayerManager.isTDtvPvrPlayerManagerisNull(mContext))
            TDtvPvrPlayerManager.seekTo(mContext, msec);
    }

    @Override
    public int getPlayType() {
         return TDtvPvrPlayerManager.getPlayType(mContext);
    }

    @Override
    public int getAudioTrackNms() {
        int nms = TDtvPvrPlayerManager.getAudioTrackNumber(mContext);
        Log.d(TAG,"getAudioTrackNms()  nms = " + nms);
        return nms;
    }

    @Override
    public int getSubtitleNms() {
        int nms = TDtvPvrPlayerManager.getSubtitleNumber(mContext);
        Log.d(TAG,"getSubtitleNms()  nms = " + nms);
        return nms;
    }

    @Override
    public void setAudioTrackNms(int audioTrackNms) {
        TDtvPvrPlayerManager.setAudioTrackNms(mContext, audioTrackNms);
        Log.d(TAG,"setAudioTrack = " + audioTrackNms);
    }

    public  int getCurrentAudioTrackNms() {
        int nms = TDtvPvrPlayerManager.getCurrentAudioTrackNms(mContext);
        Log.d(TAG,"getCurrentAudioTrackNms()  nms = " + nms);
        return nms;
    }

    public int playNext() {
        // Steps on in this player's own list, as playPrevious steps back; the manager's next()
        // and list position go by the recordings of the file's folder in its own order.
        int size = mPlayList == null ? 0 : mPlayList.size();
        if (size > 0) {
            int playType = getPlayType();
            if (playType != REPEAT_ONE) {
                // Example with size 3 at index 2: ORDER and REPEAT_ALL both give (2 + 1) % 3 = 0,
                // wrapping to the start; RANDOM may pick the same index again; REPEAT_ONE keeps 2
                // and restarts that file.
                mCurrentPosition = playType == RANDOM ? new Random().nextInt(size) : (mCurrentPosition + 1) % size;
            }
            startPlay(mPlayList.get(mCurrentPosition));
        }
        // With a null or empty list nothing is played and the unchanged index is returned.
        int playIndex = mCurrentPosition;
        Log.d(TAG,"playNext()  playIndex = " + playIndex);
        return playIndex;

    }

    public int playPrevious() {
        // Steps back in this player's own list, as playNextPvrPosition steps on; the manager's
        // previous() and list position go by the recordings of the file's folder in its own order.
        int size = mPlayList == null ? 0 : mPlayList.size();
        if (size > 0) {
            int playType = getPlayType();
            if (playType != REPEAT_ONE) {
                // Adding size keeps the operand non-negative, since Java's % can return a negative
                // value: at index 0 with size 3, (0 - 1 + 3) % 3 = 2, the last entry.
                mCurrentPosition = playType == RANDOM ? new Random().nextInt(size) : (mCurrentPosition - 1 + size) % size;
            }
            startPlay(mPlayList.get(mCurrentPosition));
        }
        Log.d(TAG,"playPrevious()  mCurrentPosition = " +mCurrentPosition);
        return  mCurrentPosition;

    }

    public void startPlay(String path) {
        // Does not touch mCurrentPosition, so after playing a path chosen elsewhere,
        // setPlayPvrIndex must be called to keep getDuration and the detail getters on the same
        // entry.
        TDtvPvrPlayerManager.start(mContext,path);

    }

    public String getPvrDetailInfoName() {
        // Each detail getter reads the path at mCurrentPosition and asks the manager about it;
        // with no catch, a null list or bad index throws to the caller.
        String path = mPlayList.get(mCurrentPosition);
        String name = TDtvPvrPlayerManager.getPvrDetailName(mContext, path);
        Log.d(TAG,"path = " + path + " mCurrentPosition =  " + mCurrentPosition + " dtvPvrMediaVideoDetail.name: " + name);
        return name;
    }

    public int getPvrDetailInfoDay() {
        String path = mPlayList.get(mCurrentPosition);
        int day = TDtvPvrPlayerManager.getPvrDetailDay(mContext, path);
        Log.d(TAG,"path = " + path + " mCurrentPosition =  " + mCurrentPosition + " dtvPvrMediaVideoDetail.day: " + day);
        return day;
    }

    public int getPvrDetailInfoMonth() {
        String path = mPlayList.get(mCurrentPosition);
        int month = TDtvPvrPlayerManager.getPvrDetailMonth(mContext, path);
        Log.d(TAG,"path = " + path + " mCurrentPosition =  " + mCurrentPosition + " dtvPvrMediaVideoDetail.month: " + month);
        return month;

    }

    public int getPvrDetailInfoYear() {
        String path = mPlayList.get(mCurrentPosition);
        int year = TDtvPvrPlayerManager.getPvrDetailYear(mContext, path);
        Log.d(TAG,"path = " + path + " mCurrentPosition =  " + mCurrentPosition + " dtvPvrMediaVideoDetail.year: " + year);
        return year;
    }

    @Override
    public int playNextPvrPosition() {
        // Only computes the next index and starts nothing, unlike playNext. REPEAT_ONE and unknown
        // modes fall to default and keep the index.
        int playType = getPlayType();
        switch (playType) {
            case ORDER:
                // On -1 the index is left at the list size, one past the end, so it must be reset
                // before anything reads the list with it.
                ++mCurrentPosition;
                // past the end of the list in order mode: nothing left to play
                if (mPlayList != null && mCurrentPosition >= mPlayList.size()) {
                    Log.d(TAG,"mCurrentPosition = " + mCurrentPosition);
                    return -1;
                }
                break;
            case RANDOM:
                Random random = new Random();
                if (mPlayList != null) {
                    // Random.nextInt throws IllegalArgumentException for an empty list, since its
                    // bound must be positive.
                    mCurrentPosition = random.nextInt(mPlayList.size());
                }
                Log.d(TAG, "RANDOM mCurrentPosition = " + mCurrentPosition);
                break;
            case REPEAT_ALL:
                // Example with size 4 at index 3: the increment gives 4, which equals the size, so
                // the index wraps to 0.
                ++mCurrentPosition;
                if (mPlayList != null && mCurrentPosition >= mPlayList.size())
                    mCurrentPosition = 0;
                break;
            default:
                break;
        }
        Log.d(TAG,"mCurrentPosition = " + mCurrentPosition);
        return mCurrentPosition;
    }

}
