/*
 * Declares option get/set by numeric id and per-source input locks, obtained through
 * TVSdkManager.getTvSetting().
 */
package com.ralsadex.impl;

public interface ITvSetting {

    int getOption(int optId);

    int setOption(int optId, int value);

    boolean isInputSourceLock(String sourceId);

    boolean setInputSourceLock(String sourceId, boolean lock);

    boolean removeAllInputSourceLock();

    int getApiVersion();
}
