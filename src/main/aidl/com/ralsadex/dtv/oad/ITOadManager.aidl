package com.ralsadex.dtv.oad;

import com.ralsadex.dtv.oad.TOadInfo;

/** The over-the-air download sub-service ("com.ralsadex.dtv.OadManager"). */
interface ITOadManager {
    int getManualDownloadFlag(int sdttIndex);
    TOadInfo getOadInfo();
    int getOption(int type);
    int setManualDownloadFlag(int sdttIndex, boolean flag);
    int setOption(int type, int value);
    int startDownload();
    int stopDownload();
}
