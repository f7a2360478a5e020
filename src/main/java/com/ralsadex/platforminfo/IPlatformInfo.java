/*
 * Declares the platform layer a player uses for TV hardware: system property reads and writes,
 * backlight and HDR queries, input source switching, picture mode refresh and DBC messages. It
 * also lets callers register parameterless callbacks for source-change-end and TV status events.
 */
package com.ralsadex.platforminfo;

import android.content.Context;

public interface IPlatformInfo {

    boolean getBackLightState(Context context);

    boolean getSystemPropertiesBoolean(String key,boolean def);

    String getSystemProperties(String key,String def);

    void setSystemProperties(String key, String val);

    void setSystemPropertiesBoolean(String key, boolean value);

    int isDolbyVersion(Context context);

    boolean switchSource(Context context);

    int  getProjectID();

    String getClientType();

    /**
     * The callback carries no data, so a listener learns only that the event fired.
     */
    interface EventCallBack {
        void callback();
    }


    void addSourceChangeEndCallBack(Context context, EventCallBack eventCallBack);

    void removeEventCallBack(Context context,EventCallBack eventCallBack);

    void addTvStatusCallBack(Context context, EventCallBack eventCallBack);

    void removeTvStatusCallBack(Context context, EventCallBack eventCallBack);

    void sendMsgToDBC(Context context,boolean flage);

    void refreshPicMode(Context context);
}
