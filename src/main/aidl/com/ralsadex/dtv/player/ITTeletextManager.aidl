package com.ralsadex.dtv.player;


/** The teletext sub-service ("com.ralsadex.dtv.teletext"). */
interface ITTeletextManager {
    int getState();
    boolean handlerKey(int arg0);
    boolean isAlarmPageAvailable();
    boolean isAvailable();
    boolean isNewsFlashAvailable();
    boolean isRevealAvailable();
    boolean isSubPageAvailable();
    boolean isSubPageCycleAvailable();
    void openAlarmPage(int arg0);
    void openNewsFlash();
    void setDisplayArea(int arg0, int arg1, int arg2, int arg3);
    void setEnable(boolean arg0);
    void toggleReveal();
    void toggleSubpageCycleModel();
}
