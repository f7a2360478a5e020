/*
 * Backend contract for backlight, DBC level, mix dimming and the light sensor; TvBacklightManager
 * forwards each call to the implementation PqSDKManager supplies.
 */
package com.ralsadex.tv.pq;

public interface ITvBacklightManager {
    public boolean setBacklight(EnApplyType type, int value, EnTclActType act);
    public int getBacklight();

    public boolean setDBCLevel(EnApplyType type, int value, EnTclActType act);
    public int getDBCLevel();

    public boolean setMixDimming(EnApplyType type, int value, EnTclActType act);
    public int getMixDimming();
    public boolean setLightSensorOnoff(int value, EnTclActType act);
    public int getLightSensorOnoff();
}
