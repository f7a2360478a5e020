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
    List<TAudioPreSelectionInfo> getAudioPreSelectionInfo(int arg0);
    TAudioInfo getAudioTrackInfo();
    TEwsInfo getDtvEWSInfo();
    String getEasString();
    Uri getEwbsChannelUri();
    TMtsInfo getMtsInfo();
    List<TOpenChipRating> getOpenChipRatings();
    Bundle getPlayInfo(int arg0);
    TSubtitleInfo getSubtitleInfo();
    List<TvTrackInfo> getTvTrackInfoList(int arg0);
    boolean isInputSourceTempLock(String arg0);
    boolean isSupportAudioDescription();
    boolean playByTvTrackInfo(int arg0, in List<TvTrackInfo> arg1);
    void resetOpenChipRatings();
    boolean selectAudioTrack(int arg0);
    boolean selectPreSelection(int arg0, int arg1);
    boolean selectSubtitleTrack(int arg0);
    void setEwsEnable(int arg0);
    boolean setMtsType(int arg0);
    boolean stopPlay(int arg0, boolean arg1);
}
