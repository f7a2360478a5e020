/*
 * Client-side wrapper that forwards TV player requests to a remote binder service registered under
 * ServiceName. The requests cover open chip ratings, emergency alert data, audio, MTS and subtitle
 * track queries and selection, track-based play and stop, and play info. A process-wide singleton
 * comes from getInstance, and every forwarding method obtains the remote interface through
 * createRemoteIns. That method caches the proxy in a static field, and a death recipient clears
 * the field so the next call looks the service up again. Each forwarding method catches every
 * exception, logs it and returns a fallback (false, null, an empty list or an empty string), so
 * callers must check results instead of expecting exceptions.
 */
package com.ralsadex.dtv.player;

import android.content.Context;
import android.media.tv.TvTrackInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class TTvPlayerManager {
    private final static String TAG = "TTvPlayerManager";

    /**
     * @hide
     */
    public static final String ServiceName = "com.ralsadex.dtv.TvPlayer";

    /**
     * Singleton built lazily by getInstance and never cleared afterwards, so later calls return it
     * whatever context they pass.
     */
    private static TTvPlayerManager sInstance;
    /**
     * Cached remote interface shared by all methods; null means no lookup has succeeded yet or the
     * service process died since.
     */
    private static ITTvPlayerManager playerManagerIns = null;

    /**
     * Numeric event codes published for callers; nothing in this class reads or compares them
     * itself.
     */
    public static int EVENT_TV_VIDEO_MUTE = 1280;
    public static final int EVENT_DTV_REQUEST_CHANGE_CHANNEL = 1300;
    public static final int EVENT_DTV_SERVICE_EWBS = 1307;
    public static final int EVENT_DTV_NOTIFY_EWS = 2034;
    public static int EVENT_DTV_EAS_DETAILS_CHANNEL_START = 1342;
    public static int EVENT_DTV_EAS_DETAILS_CHANNEL_STOP = 1343;
    public static final int EVENT_DTV_EMERGENCY_ALERT_START = 1335;
    public static final int EVENT_DTV_EMERGENCY_ALERT_STOP = 1336;

    /**
     * Reasons form one consecutive block from 0xff00 to 0xff07 (65280 to 65287), each one greater
     * than the last.
     */
    public static final int VIDEO_UNAVAILABLE_REASON_INVALID_SERVICE =  0xff00;
    public static final int VIDEO_UNAVAILABLE_REASON_NO_CI_MODULE = 0xff01;
    public static final int VIDEO_UNAVAILABLE_REASON_SCRAMBLED_PROGRAM = 0xff02;
    public static final int VIDEO_UNAVAILABLE_REASON_DATA_ONLY = 0xff03;
    public static final int VIDEO_UNAVAILABLE_REASON_RUNNING_STATUS_NOT_RUNNING = 0xff04;
    public static final int VIDEO_UNAVAILABLE_REASON_VIDEO_UNSUPPORTED = 0xff05;
    public static final int VIDEO_UNAVAILABLE_REASON_AUDIO_UNSUPPORTED = 0xff06;
    public static final int VIDEO_UNAVAILABLE_REASON_VIDEO_8K_UNSUPPORTED = 0xff07;


    /**
     * Bit flags for the type argument of stopPlay; they can be OR-ed together.
     */
    public static final int PLAY_TYPE_VIDEO = 0X01;
    public static final int PLAY_TYPE_AUDIO = 0X02;

    /**
     * 0x01 | 0x02 gives 3, so a single stopPlay call can name both video and audio.
     */
    public static final int PLAY_TYPE_VIDEO_AND_AUDIO = PLAY_TYPE_VIDEO | PLAY_TYPE_AUDIO;

    /**
     * Key names for per-track extra values; this class defines them for callers but does not use
     * them.
     */
    public static final String TV_TRACK_INFO_EXTRA_PID = "pid";
    public static final String TV_TRACK_INFO_EXTRA_COMPONENT_TAG = "component_tag";
    public static final String TV_TRACK_INFO_EXTRA_COMPONENT_STREAM_TYPE = "component_stream_type";

    /**
     * Source-retained marker with no members, so it only documents that getTvTrackInfoList's type
     * should be one of the int selectors below; nothing checks the value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public  @interface TrackType {}

    /**
     * Selector values 0 to 11 for getTvTrackInfoList, grouped as default, current, combined
     * video-and-audio, and all tracks; the value is forwarded unchanged to the service.
     */
    public static final int DEFAULT_VIDEO_TRACK = 0;
    public static final int DEFAULT_AUDIO_TRACK = 1;
    public static final int DEFAULT_CAPTION_TRACK = 2;

    public static final int CURRENT_VIDEO_TRACK = 3;
    public static final int CURRENT_AUDIO_TRACK = 4;
    public static final int CURRENT_CAPTION_TRACK = 5;

    public static final int DEFAULT_VIDEO_AUDIO_TRACK = 6;
    public static final int CURRENT_VIDEO_AUDIO_TRACK = 7;

    public static final int ALL_AUDIO_TRACK = 8;
    public static final int ALL_VIDEO_TRACK = 9;
    public static final int ALL_CAPTION_TRACK = 10;
    public static final int ALL_TRACK = 11;

    /**
     * Same kind of documentation-only marker for stopPlay's type, meant to hold the PLAY_TYPE
     * flags.
     */
    @Retention(RetentionPolicy.SOURCE)
    public  @interface PlayType {}
    /**
     * The context is ignored and the instance has no fields, so all real state is the static
     * cached proxy.
     */
    private TTvPlayerManager(Context context) {

    }

    /**
     * Returns the cached proxy if there is one; otherwise it looks up the binder and registers a
     * death recipient before wrapping it. It returns null when the lookup fails. A RemoteException
     * from linkToDeath, for a binder that is already dead, propagates to the caller, and every
     * caller catches it.
     */
    private static ITTvPlayerManager createRemoteIns() throws RemoteException {
        if (null != playerManagerIns)
            return playerManagerIns;

        IBinder binder = TService.getService(ServiceName);
        if (null == binder) {
            Log.d(TAG, "get service from service manager fail");
            return null;
        }
        // The recipient only resets the cache, so reconnection happens lazily on the next call
        // rather than at death time.
        binder.linkToDeath(new IBinder.DeathRecipient() {
            public void binderDied() {
                Log.i(TAG, "binderDied");
                playerManagerIns = null;
            }

        }, 0);

        // The field is assigned before the null check, so the cache holds whatever asInterface
        // returned.
        playerManagerIns = ITTvPlayerManager.Stub.asInterface(binder);

        if (null == playerManagerIns) {
            Log.w(TAG, "getService failure,not found service");
            return null;
        } else {
            return playerManagerIns;
        }

    }

    /**
     * The instance is created before the connection attempt. Even when the lookup fails or throws,
     * a non-null manager is returned, and its methods retry the lookup on each call. Exceptions
     * here are caught and printed, so in the shown code the declared RemoteException never leaves
     * this method.
     */
    public static TTvPlayerManager getInstance(Context context) throws RemoteException {
        if (null == sInstance) try {
            Log.d(TAG, "getInstance");
            sInstance = new TTvPlayerManager(context);
            ITTvPlayerManager managerInterface = createRemoteIns();

            if (null == managerInterface) {
                Log.e(TAG, "ITTvPlayerManager is null");
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return sInstance;
    }

    /**
     * @hide
     */
    public void resetOpenChipRatings() {
        // Fire-and-forget reset; the caller gets no indication of whether the service was reached.
        try {
            ITTvPlayerManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                managerInterface.resetOpenChipRatings();
                Log.d(TAG, "resetOpenChipRatings success, ");
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "resetOpenChipRatings failed," + e.toString());
        }
    }

    /**
     * @hide
     */
    public synchronized List<TOpenChipRating> getOpenChipRatings() {
        // The result is always a fresh list owned by the caller, and it is empty when the service
        // is unreachable, the call fails or the service returns null. Null entries are copied into
        // the result but skipped when logging. The synchronized modifier serializes concurrent
        // calls to this method only.
        List<TOpenChipRating> ratings = new ArrayList<TOpenChipRating>();
        try {
            ITTvPlayerManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                List<TOpenChipRating> tmpList = managerInterface.getOpenChipRatings();
                if (tmpList != null) {
                    Log.d(TAG, "tmpList size= " + tmpList.size());
                    ratings.addAll(tmpList);
                    for (TOpenChipRating rating : tmpList) {
                        if (rating != null)
                            Log.d(TAG, "" + rating.toString());
                    }
                }
                Log.d(TAG, "getOpenChipRatings success, size = " + ratings.size());
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "getOpenChipRatings failed," + e.toString());
        }

        return ratings;
    }

    /**
     * @hide
     */
    public String getEasString() {
        // Defaults to an empty string and contacts the service only if a proxy was already cached
        // on entry. Before any other method has connected, this therefore returns "" without
        // attempting a lookup. If the service itself returns null, null is passed through.
        String str = new String();
        ITTvPlayerManager managerInterface = playerManagerIns;
        if (null != managerInterface) {
            try {
                ITTvPlayerManager managerInterface_ = createRemoteIns();
                if (managerInterface_ != null) {
                    str = managerInterface_.getEasString();
                    Log.d(TAG, "getEasString success, ");
                } else {
                    Log.d(TAG, "managerInterface is null");
                }
            } catch (Exception e) {
                Log.e(TAG, "getEasString failed," + e.toString());
            }
        }

        return str;
    }
    /**
     * @hide
     */
    public Uri getEwbsChannelUri() {
        // Null when the service is unavailable or the call fails, so callers cannot distinguish
        // that from the service reporting no channel.
        Uri channelUri = null;
        try {
            ITTvPlayerManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                channelUri = managerInterface.getEwbsChannelUri();
                Log.d(TAG, "getEwbsChannelUri success, channelUri:" + channelUri);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "getEwbsChannelUri failed," + e.toString());
        }
        return channelUri;
    }
    /**
     * @hide
     */
    public void setEwsEnable(int flag) {
        // The flag is forwarded unchanged; nothing here restricts its range.
        try {
            ITTvPlayerManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                managerInterface.setEwsEnable(flag);
                Log.d(TAG, "setEwsEnable success, flag:" + flag);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "setEwsEnable failed," + e.toString());
        }
    }
    /**
     * @hide
     */
    public TEwsInfo getDtvEWSInfo() {
        // Returns null on any failure; a non-null result is whatever the service supplied.
        TEwsInfo ewsinfo = null;
        try {
            ITTvPlayerManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                ewsinfo = managerInterface.getDtvEWSInfo();
                Log.d(TAG, "getDtvEWSInfo success");
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "getDtvEWSInfo failed," + e.toString());
        }
        return ewsinfo;
    }

    //get audio information
    public TAudioInfo getAudioTrackInfo() {
        // The track list is walked only to log each entry; the object from the service is returned
        // unchanged, or null if the service could not be reached.
        TAudioInfo audio = null;
        Log.d(TAG,"getAudioTrackInfo playerManagerIns: " + playerManagerIns);
        try {
            ITTvPlayerManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                audio = managerInterface.getAudioTrackInfo();
               if(audio.getAudioTrackList()!=null) {
                    Log.d(TAG, "getAudioTrackInfo  " + audio.getAudioTrackList().size());
                    List<TAudioInfo.TAudioTrackInfo> trackInfo = audio.getAudioTrackList();
                    Log.d(TAG,"getAudioTrackInfo trackInfo size: " + trackInfo.size());
                    for (TAudioInfo.TAudioTrackInfo info : trackInfo) {
                        Log.d(TAG,"getAudioTrackInfo trackInfo: " + info);
                    }
                }
                else{
                    Log.d(TAG,"getAudioTrackInfo getAudioTrackList is null ");
                }
                Log.d(TAG, "getAudioTrackInfo audio:" + audio);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "getAudioTrackInfo failed," + e.toString());
        }
        return audio;
    }

    public List<TAudioPreSelectionInfo> getAudioPreSelectionInfo(int audioId)
    {
        // audioId : select which audio track to get  PreSelectionInfo;

        List<TAudioPreSelectionInfo> selectionInfo = null;

        // Null covers both an unreachable service and a failed call; a list from the service is
        // returned as is.
        try {
            ITTvPlayerManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                selectionInfo = managerInterface.getAudioPreSelectionInfo(audioId);
                Log.d(TAG, "getAudioPreSelectionInfo audioId:" + audioId + ", selectionInfo:" + selectionInfo);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "getAudioPreSelectionInfo failed," + e.toString());
        }

        return selectionInfo;
    }

    public boolean selectAudioTrack(int id) {
        // False is returned both when the service rejects the selection and when it cannot be
        // reached.
        boolean ret = false;
        try {
            ITTvPlayerManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                ret = managerInterface.selectAudioTrack(id);
                Log.d(TAG, "selectAudioTrack audioId:" + id);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "selectAudioTrack failed," + e.toString());
        }
        return ret;
    }

    public boolean selectPreSelection(int id, int selectionId) {
        // Both ids are forwarded unchanged; as with track selection, false does not say whether
        // the service was reached.
        boolean ret = false;

        try {
            ITTvPlayerManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                ret = managerInterface.selectPreSelection(id, selectionId);
                Log.d(TAG, "selectPreSelection audioId:" + id + ", selectionId :" + selectionId);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "selectPreSelection failed," + e.toString());
        }
        return ret;
    }

    public TMtsInfo getMtsInfo() {
        // Null when the service is unavailable or the call throws.
        TMtsInfo mtsInfo = null;

        try {
            ITTvPlayerManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                mtsInfo = managerInterface.getMtsInfo();
                Log.d(TAG, "getMtsInfo mtsInfo:" + mtsInfo);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "selectPreSelection failed," + e.toString());
        }
        return mtsInfo;
    }

    public boolean setMtsType(int typeIndex) {
        // The index is passed through unchanged; false on any failure.
        boolean ret = false;

        try {
            ITTvPlayerManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                ret = managerInterface.setMtsType(typeIndex);
                Log.d(TAG, "setMtsType setId:" + typeIndex);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "setMtsType failed," + e.toString());
        }
        return ret;
    }

    public TSubtitleInfo getSubtitleInfo() {
        // Null when the service is unavailable or the call throws.
        TSubtitleInfo subtitleInfo = null;

        try {
            ITTvPlayerManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                subtitleInfo = managerInterface.getSubtitleInfo();
                Log.d(TAG, "getSubtitleInfo subtitleInfo:" + subtitleInfo);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "getSubtitleInfo failed," + e.toString());
        }
        return subtitleInfo;
    }

    public boolean selectSubtitleTrack(int id) {
        // Returns the service's result, or false if it cannot be reached.
        boolean ret = false;
        try {
            ITTvPlayerManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                ret = managerInterface.selectSubtitleTrack(id);
                Log.d(TAG, "selectSubtitleTrack id:" + id);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "selectSubtitleTrack failed," + e.toString());
        }
        return ret;
    }

    public boolean isInputSourceTempLock(String inputId) {
        // A false result means either "not temporarily locked" or "service unreachable"; the two
        // are not distinguished.
        boolean ret = false;
        try {
            ITTvPlayerManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                ret = managerInterface.isInputSourceTempLock(inputId);
                Log.d(TAG, "isInputSourceTempUnLock inputId:" + inputId + ", ret = " +ret);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "isInputSourceTempUnLock failed," + e.toString());
        }
        return ret;
    }

    public boolean isSupportAudioDescription() {
        // Reports false whenever the service cannot be asked, so missing support and a missing
        // connection look the same.
        boolean ret = false;
        try {
            ITTvPlayerManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                ret = managerInterface.isSupportAudioDescription();
                Log.d(TAG, "isSupportAudioDescription :, ret = " + ret);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "isSupportAudioDescription failed," + e.toString());
        }
        return ret;
    }

    public List<TvTrackInfo> getTvTrackInfoList(@TrackType int type) {
        // Null signals failure or no connection, which differs from an empty list that the service
        // itself might return.
        List<TvTrackInfo> infoList = null;
        try {
            ITTvPlayerManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                infoList = managerInterface.getTvTrackInfoList(type);
                Log.d(TAG, "getTvTrackInfoList type:" + type +", infoList:" + infoList);
            } else {
                Log.d(TAG, "getTvTrackInfoList managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "getTvTrackInfoList failed," + e.toString());
        }
        return infoList;
    }

    public boolean playByTvTrackInfo(int serviceId, List<TvTrackInfo> tvTrackInfoList) {
        boolean ret = false;
        // A null or empty track list is rejected locally, so no remote call is made and false is
        // returned. For example, an empty list with serviceId 5 returns false immediately.
        if(tvTrackInfoList == null || tvTrackInfoList.size() == 0) {
            Log.d(TAG, "playByTvTrackInfo :invalid param.");
            return ret;
        }

        try {
            ITTvPlayerManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                ret = managerInterface.playByTvTrackInfo(serviceId, tvTrackInfoList);
                Log.d(TAG, "playByTvTrackInfo :, ret = " + ret);
            } else {
                Log.d(TAG, "playByTvTrackInfo managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "playByTvTrackInfo failed," + e.toString());
        }
        return ret;
    }

    public boolean stopPlay(@PlayType int type, boolean bRelease) {
        // The type is expected to be PLAY_TYPE flags, for example 3 for both; bRelease is
        // forwarded without interpretation.
        boolean ret = false;
        try {
            ITTvPlayerManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                ret = managerInterface.stopPlay(type, bRelease);
                Log.d(TAG, "stopPlay :, ret = " + ret);
            } else {
                Log.d(TAG, "stopPlay managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "stopPlay failed," + e.toString());
        }
        return ret;
    }

    public Bundle  getPlayInfo(int infoType) {
        // Null when the service is unavailable or the call fails; otherwise the service's Bundle
        // is returned as received.
        Bundle ret = null;
        try {
            ITTvPlayerManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                ret = managerInterface.getPlayInfo(infoType);
                Log.d(TAG, "getPlayInfo :, ret = " + ret);
            } else {
                Log.d(TAG, "getPlayInfo is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "getPlayInfo failed," + e.toString());
        }
        return ret;
    }
}
