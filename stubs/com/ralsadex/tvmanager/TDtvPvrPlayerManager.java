// Stand-in for the legacy firmware's PVR player (TV firmware, not on this host): plays a recording file by path on a clock (times in seconds) and reports to the media handler (TTvManager channel 4).
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ralsadex.pvr.pvrplayer.video.bean.DtvPvrMediaVideoDetail;
import com.ralsadex.tvmanager.vo.EnTCLDtvPvrMediaPlayMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class TDtvPvrPlayerManager {
    public static final int NOTIFY_PVR_PLAYBACK_END = 1068;
    public static final int NOTIFY_PVR_PLAYBACK_ERR = 1201;
    public static final int NOTIFY_PVR_PLAYBACK_START = 1204;
    /** Nominal stream rate of a recording: 8 Mbit/s, so one second is 1,000,000 bytes. */
    private static final long BYTES_PER_SECOND = 1000000L;
    private static final int MEDIA_CHANNEL = 4;
    private static final TDtvPvrPlayerManager INSTANCE = new TDtvPvrPlayerManager();

    private final Handler mClock = new Handler(Looper.getMainLooper());
    private final Runnable mEnd = this::onEnd;
    private final Random mRandom = new Random();
    private List<String> mList = new ArrayList<>();
    private int mIndex = -1;
    private long mDurationMs;
    private long mPositionMs;
    private long mStartedAt;
    private boolean mPlaying;
    private EnTCLDtvPvrMediaPlayMode mMode = EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_NORMAL;
    private int mAudioTrack;

    public static TDtvPvrPlayerManager getInstance(Context context) {
        return INSTANCE;
    }

    /** Plays the recording; its list is the recordings of the same kind in its folder, by name. */
    public void start(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            stop();
            notifyApp(NOTIFY_PVR_PLAYBACK_ERR);
            return;
        }
        synchronized (this) {
            mList = listOf(file);
            mIndex = Math.max(0, mList.indexOf(file.getPath()));
            mAudioTrack = 0;
        }
        play(file.getPath());
    }

    public synchronized void pause() {
        if (mPlaying) {
            mPositionMs = positionMs();
            mPlaying = false;
            mClock.removeCallbacks(mEnd);
        }
    }

    public synchronized void resume() {
        if (!mPlaying && mIndex >= 0 && mPositionMs < mDurationMs) {
            mStartedAt = SystemClock.uptimeMillis();
            mPlaying = true;
            scheduleEnd();
        }
    }

    public synchronized void stop() {
        mClock.removeCallbacks(mEnd);
        mPlaying = false;
        mPositionMs = 0;
    }

    /** Seeks to the given second of the recording. */
    public synchronized void setPlaySeek(int seconds) {
        if (mIndex < 0) {
            return;
        }
        mPositionMs = Math.max(0, Math.min(mDurationMs, seconds * 1000L));
        mStartedAt = SystemClock.uptimeMillis();
        if (mPlaying) {
            scheduleEnd();
        }
    }

    public synchronized long getCurrentPlayTime() {
        return positionMs() / 1000;
    }

    public long getPlayFileDuration(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            return 0;
        }
        return Math.max(1, file.length() / BYTES_PER_SECOND);
    }

    public void next() {
        step(1);
    }

    public void previous() {
        step(-1);
    }

    public synchronized int getPlayingFilePosInList() {
        return mIndex;
    }

    public synchronized void setPlayMode(EnTCLDtvPvrMediaPlayMode mode) {
        if (mode != null) {
            mMode = mode;
        }
    }

    public synchronized EnTCLDtvPvrMediaPlayMode getPlayMode() {
        return mMode;
    }

    public synchronized int getAudioTrackNumber() {
        return mIndex >= 0 ? 1 : 0;
    }

    public int getSubtitleNumber() {
        return 0;
    }

    public synchronized int getAudioTrackIndex() {
        return mAudioTrack;
    }

    public synchronized void setAudioTrack(int index) {
        if (index >= 0 && index < getAudioTrackNumber()) {
            mAudioTrack = index;
        }
    }

    /** Name (file name without extension) and date (its last change) of a recording. */
    public DtvPvrMediaVideoDetail getFileDetailInfo(String path) {
        DtvPvrMediaVideoDetail detail = new DtvPvrMediaVideoDetail();
        if (path == null) {
            return detail;
        }
        File file = new File(path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        detail.name = dot > 0 ? name.substring(0, dot) : name;
        detail.path = path;
        if (file.exists()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(file.lastModified());
            detail.day = calendar.get(Calendar.DAY_OF_MONTH);
            detail.month = calendar.get(Calendar.MONTH) + 1;
            detail.year = calendar.get(Calendar.YEAR);
        }
        return detail;
    }

    private void step(int direction) {
        String path;
        synchronized (this) {
            int size = mList.size();
            if (size == 0) {
                return;
            }
            int index = mIndex;
            switch (mMode) {
                case EN_PLAY_MODE_REPEAT_ONE:
                    break;
                case EN_PLAY_MODE_RANDOM:
                    index = mRandom.nextInt(size);
                    break;
                case EN_PLAY_MODE_REPEAT_ALL:
                    index = (index + direction + size) % size;
                    break;
                default:
                    index = Math.max(0, Math.min(size - 1, index + direction));
                    break;
            }
            mIndex = index;
            path = mList.get(index);
        }
        play(path);
    }

    private void play(String path) {
        synchronized (this) {
            mClock.removeCallbacks(mEnd);
            mDurationMs = getPlayFileDuration(path) * 1000;
            mPositionMs = 0;
            mStartedAt = SystemClock.uptimeMillis();
            mPlaying = true;
            scheduleEnd();
        }
        notifyApp(NOTIFY_PVR_PLAYBACK_START);
    }

    /** True while a recording plays (not paused, stopped or ended). */
    synchronized boolean isPlaying() {
        return mPlaying;
    }

    private long positionMs() {
        if (!mPlaying) {
            return mPositionMs;
        }
        return Math.min(mDurationMs, mPositionMs + SystemClock.uptimeMillis() - mStartedAt);
    }

    private void scheduleEnd() {
        mClock.removeCallbacks(mEnd);
        mClock.postDelayed(mEnd, Math.max(0, mDurationMs - mPositionMs));
    }

    private void onEnd() {
        synchronized (this) {
            mPositionMs = mDurationMs;
            mPlaying = false;
        }
        notifyApp(NOTIFY_PVR_PLAYBACK_END);
    }

    private static void notifyApp(int what) {
        TTvManager.getInstance(null).sendMessage(MEDIA_CHANNEL, what, 0, 0);
    }

    private static List<String> listOf(File file) {
        List<String> list = new ArrayList<>();
        String name = file.getName();
        String kind = name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')).toLowerCase() : "";
        File[] files = file.getParentFile() == null ? null : file.getParentFile().listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (f.isFile() && f.getName().toLowerCase().endsWith(kind)) {
                    list.add(f.getPath());
                }
            }
        }
        if (!list.contains(file.getPath())) {
            list.add(file.getPath());
        }
        return list;
    }
}
