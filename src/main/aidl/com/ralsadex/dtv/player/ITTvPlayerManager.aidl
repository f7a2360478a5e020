package com.ralsadex.dtv.player;

import android.media.tv.TvTrackInfo;
import android.net.Uri;
import android.os.Bundle;
import com.ralsadex.dtv.player.TAudioInfo;
import com.ralsadex.dtv.player.TAudioPreSelectionInfo;
import com.ralsadex.dtv.player.TEwsInfo;
import com.ralsadex.dtv.player.TMtsInfo;
import com.ralsadex.dtv.player.TOpenChipRating;
import com.ralsadex.dtv.player.TSubtitleInfo;

/** The TV player sub-service ("com.ralsadex.dtv.TvPlayer"). */
interface ITTvPlayerManager {
    List<TAudioPreSelectionInfo> getAudioPreSelectionInfo(int audioId);
    TAudioInfo getAudioTrackInfo();
    TEwsInfo getDtvEWSInfo();
    String getEasString();
    Uri getEwbsChannelUri();
    TMtsInfo getMtsInfo();
    List<TOpenChipRating> getOpenChipRatings();
    Bundle getPlayInfo(int infoType);
    TSubtitleInfo getSubtitleInfo();
    List<TvTrackInfo> getTvTrackInfoList(int type);
    boolean isInputSourceTempLock(String inputId);
    boolean isSupportAudioDescription();
    boolean playByTvTrackInfo(int serviceId, in List<TvTrackInfo> tracks);
    void resetOpenChipRatings();
    boolean selectAudioTrack(int id);
    boolean selectPreSelection(int id, int selectionId);
    boolean selectSubtitleTrack(int id);
    void setEwsEnable(int flag);
    boolean setMtsType(int typeIndex);
    boolean stopPlay(int type, boolean release);
}
