package com.ralsadex.dtv.analog;


/** The analog TV sub-service ("com.ralsadex.dtv.analog"). */
interface ITAnalogManager {
    int getColourSystem();
    int getSoundSystem();
    boolean isAftEnabled();
    void setColourSystem(int colourSystem);
    void setSoundSystem(int soundSystem);
}
