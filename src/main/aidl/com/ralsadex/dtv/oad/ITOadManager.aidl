package com.ralsadex.dtv.oad;

import com.ralsadex.dtv.oad.TOadInfo;

/** The over-the-air download sub-service ("com.ralsadex.dtv.OadManager"). */
interface ITOadManager {
    int getManualDownloadFlag(int arg0);
    TOadInfo getOadInfo();
    int getOption(int arg0);
    int setManualDownloadFlag(int arg0, boolean arg1);
    int setOption(int arg0, int arg1);
    int startDownload();
    int stopDownload();
}
