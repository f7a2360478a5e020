package com.ralsadex.dtv.pvr;

import com.ralsadex.dtv.pvr.TPvrCaptureInfo;
import com.ralsadex.dtv.pvr.TPvrEventInfo;
import com.ralsadex.dtv.pvr.TPvrVideoTrackInfo;

/** The PVR playback sub-service ("com.ralsadex.dtv.pvrPlayback"). */
interface ITPvrPlaybackManager {
    int getAudioTrackCount();
    int getAudioTrackIndex();
    List<String> getAudioTrackInfo();
    int getCurrentMotion();
    long getCurrentPlayTime();
    List<TPvrCaptureInfo> getPvrCaptureList(String filePath);
    TPvrEventInfo getPvrPlayEventInfo(String filePath, long time);
    int getPvrPlayVideoTrackIndex();
    List<TPvrVideoTrackInfo> getPvrPlayVideoTrackInfo();
    int getSubtitleCount();
    int getSubtitleIndex();
    List<String> getSubtitleInfo();
    boolean isPvrFileExist(int pvrType, String filePath);
}
