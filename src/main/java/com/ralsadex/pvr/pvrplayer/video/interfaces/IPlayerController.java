/*
 * Holds a list of recording paths and a play index, filling them from an Intent via
 * parsingPvrList.
 */
package com.ralsadex.pvr.pvrplayer.video.interfaces;

import android.content.Intent;

import java.util.List;

public interface IPlayerController {
    void setPvrList(List<String> pvrVideoList);

    List<String> getPvrList();

    void setPlayIndex(int playIndex);

    int getPlayIndex();

    boolean parsingPvrList(Intent mIntent);
}
