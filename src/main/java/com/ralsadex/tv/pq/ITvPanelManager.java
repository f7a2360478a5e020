/*
 * Backend contract for panel features: dimming settings, dimming row, column and data, frame rate
 * and view angle; TvPanelManager wraps the implementation PqSDKManager supplies.
 */
package com.ralsadex.tv.pq;

public interface ITvPanelManager {
    public boolean setLocalDimming(EnApplyType type, int value, EnTclActType act);
    public int getLocalDimming();
    public boolean setMicroDimming(EnApplyType type, int value, EnTclActType act);
    public int getMicroDimming();
    public int getLocalDimmingRow();
    public int getLocalDimmingCol();
    public int[] getLocalDimmingData();
    public int getPanelFrameRate();
    public boolean setViewAngle(int value);
    public int getViewAngle();
}
