package com.ralsadex.dtv.analog;


/** The analog TV sub-service ("com.ralsadex.dtv.analog"). */
interface ITAnalogManager {
    int getColourSystem();
    int getSoundSystem();
    boolean isAftEnabled();
    void setColourSystem(int arg0);
    void setSoundSystem(int arg0);
}
