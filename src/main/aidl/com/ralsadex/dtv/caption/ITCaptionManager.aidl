package com.ralsadex.dtv.caption;


/** The caption sub-service ("com.ralsadex.dtv.caption"). */
interface ITCaptionManager {
    int getCCLanguageNum();
    boolean isAvailable();
    boolean setVisibility(int level, boolean show);
}
