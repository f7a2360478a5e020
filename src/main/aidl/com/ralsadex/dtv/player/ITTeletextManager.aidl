package com.ralsadex.dtv.player;


/** The teletext sub-service ("com.ralsadex.dtv.teletext"). */
interface ITTeletextManager {
    int getState();
    boolean handlerKey(int keyCode);
    boolean isAlarmPageAvailable();
    boolean isAvailable();
    boolean isNewsFlashAvailable();
    boolean isRevealAvailable();
    boolean isSubPageAvailable();
    boolean isSubPageCycleAvailable();
    void openAlarmPage(int page);
    void openNewsFlash();
    void setDisplayArea(int x, int y, int width, int height);
    void setEnable(boolean enable);
    void toggleReveal();
    void toggleSubpageCycleModel();
}
