/*
 * Gives apps a client-side wrapper for a PVR playback service reached over binder. getInstance
 * keeps one process-wide manager and triggers createPvrPlaybackRemoteIns. That method looks up the
 * service by ServiceName through TService, caches its ITPvrPlaybackManager proxy in a static
 * field, and registers a death recipient that clears the cache. Every query method first calls
 * createPvrPlaybackRemoteIns, so a missing or dead service is looked up again on each call, then
 * forwards to the proxy. With no proxy, or when the call throws RemoteException, the methods log
 * and return a fallback (-1, false, null or PLAYBACK_MOTION_NORMAL) instead of throwing.
 */
package com.ralsadex.dtv.pvr;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class TPvrPlaybackManager {

    /**
     * Log tag shared by every message in this class.
     */
    private static final String TAG = "TCaptionManager";

    /**
     * Process-wide singleton, created lazily by getInstance and never cleared.
     */
    private static TPvrPlaybackManager tPvrPlaybackManager;
    private Context mContext;
    /**
     * Cached binder proxy shared by all instances. It is null until a lookup succeeds and is reset
     * to null when the service process dies, which makes the next call look the service up again.
     */
    public static ITPvrPlaybackManager pvrPlaybackInterface;

    // pvr playback service name
    public static final String ServiceName = "com.ralsadex.dtv.pvrPlayback";
    /**
     * Instances made directly still use the shared static proxy, just as the singleton does.
     */
    public TPvrPlaybackManager(Context context) {
        mContext = context;
    }

    /**
     * get TPvrPlaybackManager instance
     *
     * @param context :app context
     * @return TPvrPlaybackManager instance
     * @throws RemoteException
     */
    public static TPvrPlaybackManager getInstance(Context context)
        throws RemoteException {
        // The first call creates the manager even if the service lookup fails, only logging an
        // error, so a returned manager does not mean the service is connected. Later calls only
        // replace the stored context. A RemoteException from linking the death recipient
        // propagates to the caller.
        Log.d(TAG, "getInstance");
        if (tPvrPlaybackManager == null) {
            tPvrPlaybackManager = new TPvrPlaybackManager(context);
            ITPvrPlaybackManager captionInterface = createPvrPlaybackRemoteIns();
            if(captionInterface == null) {
                Log.e(TAG,"captionInterface is null");
            }
        } else {
            tPvrPlaybackManager.mContext = context;
        }

        return tPvrPlaybackManager;
    }

    /**
     * Returns the cached proxy when present; otherwise it fetches the binder, links a death
     * recipient, wraps the binder and caches the result. It returns null if the service is not
     * registered or the binder cannot be wrapped, leaving the cache null so the next call tries
     * again.
     */
    private static ITPvrPlaybackManager createPvrPlaybackRemoteIns() throws RemoteException {

        if (null != pvrPlaybackInterface) {
            return pvrPlaybackInterface;
        }

        IBinder binder = TService.getService(ServiceName);
        if (binder == null) {
            Log.d(TAG, "get service from service manager fail");
            return null;
        }
        // If the binder is already dead, linkToDeath throws RemoteException before anything is
        // cached.
        binder.linkToDeath(new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Log.i(TAG, "binderDied");
                pvrPlaybackInterface = null;
            }
        }, 0);

        // asInterface returns the local object when the binder lives in this process, and a proxy
        // otherwise.
        pvrPlaybackInterface = ITPvrPlaybackManager.Stub.asInterface(binder);
        if (pvrPlaybackInterface == null) {
            Log.w(TAG, "EventManager getService failure,not found service");
            return null;
        }
        return pvrPlaybackInterface;
    }

    public static final String PvrPlaybackVersion = "1.0";

    /**
     * Returns the fixed PvrPlaybackVersion string and needs no service connection.
     */
    public static String getPvrPlaybackVersion() {
        return PvrPlaybackVersion;
    }

    /**
     * 获取播放时间
     * @return current play time, internal error return -1
     */
    public long getCurrentPlayTime(){
        // Every query below follows this pattern: ensure the proxy, forward the call, and on a
        // null proxy or RemoteException fall through to the fallback return. Here the fallback is
        // -1.
        try {
            if (createPvrPlaybackRemoteIns() != null) {
                return pvrPlaybackInterface.getCurrentPlayTime();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * check the TsFile is exist or not.
     *
     * @param filePathAndName
     * @return true if file exist or false if not
     */
    public boolean isPvrFileExist(int pvrType, String filePathAndName){
        // False is also returned when the service is unreachable, so false does not prove the file
        // is absent. pvrType is passed through unchanged.
        try {
            if (createPvrPlaybackRemoteIns() != null) {
                return pvrPlaybackInterface.isPvrFileExist(pvrType,filePathAndName);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return false;
    }

    public int getPvrPlayVideoTrackIndex(){
        try {
            // Falls back to -1 when there is no service or the call fails.
            if (createPvrPlaybackRemoteIns() != null) {
                return pvrPlaybackInterface.getPvrPlayVideoTrackIndex();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    public List<TPvrVideoTrackInfo> getPvrPlayVideoTrackInfo(){
        try {
            // Returns null rather than an empty list when the service is unreachable, so callers
            // must null-check.
            if (createPvrPlaybackRemoteIns() != null) {
                return pvrPlaybackInterface.getPvrPlayVideoTrackInfo();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /** 获取语言总个数
     * get the total audio track count.
     *
     * @return audio track count
     */
    public int getAudioTrackCount(){
        try {
            // A fallback of -1 stays distinct from a real count of 0.
            if (createPvrPlaybackRemoteIns() != null) {
                return pvrPlaybackInterface.getAudioTrackCount();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /** 获取当前语言
     * get the current audio track(0,1,2,3...).
     *
     * @return current audio track index
     */
    public int getAudioTrackIndex(){
        try {
            // A fallback of -1 cannot be confused with a real index, since real indexes start at
            // 0.
            if (createPvrPlaybackRemoteIns() != null) {
                return pvrPlaybackInterface.getAudioTrackIndex();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /** 获取字幕个数
     * get the total subtitle stream count.
     *
     * @return subtitle stream count
     */
    public int getSubtitleCount(){
        try {
            // Falls back to -1, as the audio track count does.
            if (createPvrPlaybackRemoteIns() != null) {
                return pvrPlaybackInterface.getSubtitleCount();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * get the current subtitle stream index(0,1,2,3...).
     *
     * @return current subtitle stream index
     */
    public int getSubtitleIndex(){
        try {
            if (createPvrPlaybackRemoteIns() != null) {
                return pvrPlaybackInterface.getSubtitleIndex();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * get all audio track infomation.
     *
     * @return all audio track infomation
     */
    public List<String> getAudioTrackInfo(){
        try {
            if (createPvrPlaybackRemoteIns() != null) {
                // Returns null on failure, not an empty list.
                return pvrPlaybackInterface.getAudioTrackInfo();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * 获取字幕信息
     * get all subtitle stream infomation.
     *
     * @return subtitle stream array info
     */
    public List<String> getSubtitleInfo(){
        try {
            if (createPvrPlaybackRemoteIns() != null) {
                return pvrPlaybackInterface.getSubtitleInfo();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * Get the thumb capture list in playback.
     *
     * @param filePathAndName
     * @return thumb capture list
     */
    public List<TPvrCaptureInfo> getPvrCaptureList(String filePathAndName){
        try {
            // filePathAndName is forwarded unchanged; the method returns null on failure.
            if (createPvrPlaybackRemoteIns() != null) {
                return pvrPlaybackInterface.getPvrCaptureList(filePathAndName);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * get the current event info and capture infomation.
     *
     * @param filePathAndName file name
     * @param time play time to query
     * @return event info and capture infomation
     */
    public TPvrEventInfo getPvrPlayEventInfo(String filePathAndName, long time){
        try {
            // Both arguments are forwarded as given; the method returns null on failure.
            if (createPvrPlaybackRemoteIns() != null) {
                return pvrPlaybackInterface.getPvrPlayEventInfo(filePathAndName,time);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * Action strings under the com.ralsadex.dtv.pvr.playbackAction prefix, one per playback
     * command.
     */
    public static final String ACTION_SET_VIDEO_TRACK = "com.ralsadex.dtv.pvr.playbackAction.SET_VIDEO_TRACK";
    public static final String ACTION_SET_AUDIO_TRACK = "com.ralsadex.dtv.pvr.playbackAction.SET_AUDIO_TRACK";
    public static final String ACTION_SET_SUBTITLE = "com.ralsadex.dtv.pvr.playbackAction.SET_SUBTITLE";
    public static final String ACTION_SET_PLAY_SEEK = "com.ralsadex.dtv.pvr.playbackAction.SET_PLAY_SEEK";
    public static final String ACTION_SET_PLAYING_MOTION = "com.ralsadex.dtv.pvr.playbackAction.SET_PLAYING_MOTION";
    public static final String ACTION_SET_AUTO_CAPTURE = "com.ralsadex.dtv.pvr.playbackAction.SET_AUTO_CAPTURE";
    public static final String ACTION_STOP_PLAYBACK = "com.ralsadex.dtv.pvr.playbackAction.STOP_PLAYBACK";

    /**
     * Motion codes: 0 is pause and 1 is normal. 2 to 6 fast-forward, doubling from 2x to 32x; 7 to
     * 11 go backward at the same speeds, for example FB_8X is 7 + 2 = 9. 12 to 15 are slow forward
     * from 1/2x to 1/16x. PLAYBACK_MOTION_NUM (16) is the number of codes, one past the last.
     */
    public static final int PLAYBACK_MOTION_PAUSE   = 0;
    public static final int PLAYBACK_MOTION_NORMAL  = 1;
    public static final int PLAYBACK_MOTION_FF_2X   = 2;
    public static final int PLAYBACK_MOTION_FF_4X   = 3;
    public static final int PLAYBACK_MOTION_FF_8X   = 4;
    public static final int PLAYBACK_MOTION_FF_16X  = 5;
    public static final int PLAYBACK_MOTION_FF_32X  = 6;
    public static final int PLAYBACK_MOTION_FB_2X   = 7;
    public static final int PLAYBACK_MOTION_FB_4X   = 8;
    public static final int PLAYBACK_MOTION_FB_8X   = 9;
    public static final int PLAYBACK_MOTION_FB_16X  = 10;
    public static final int PLAYBACK_MOTION_FB_32X  = 11;
    public static final int PLAYBACK_MOTION_SF_1_2_X = 12;// slow forward
    public static final int PLAYBACK_MOTION_SF_1_4_X = 13;
    public static final int PLAYBACK_MOTION_SF_1_8_X = 14;
    public static final int PLAYBACK_MOTION_SF_1_16_X = 15;
    public static final int PLAYBACK_MOTION_NUM = 16;
    /**
     * Source-only marker for these motion codes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PvrPlaybackPlayingMotion{}

    /**
     * Get the current motion status in playback.
     *
     * @return the current motion status
     */
    public int getCurrentMotion(){
        // Falls back to PLAYBACK_MOTION_NORMAL rather than an error code, so an unreachable
        // service looks the same as normal playback.
        try {
            if (createPvrPlaybackRemoteIns() != null) {
                return pvrPlaybackInterface.getCurrentMotion();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return PLAYBACK_MOTION_NORMAL;
    }
}
