package com.thirdapi;

import com.thirdapi.IThirdCallback;

// The voice assistant's third-party API service (com.ralsadex.localserver.thirdapi.ThirdApiService).
interface IThirdApi {
    void registerCallback(IThirdCallback callback);
    void unregisterCallback(IThirdCallback callback);
    void doAction(String action);
    boolean doAction1(String action);
    void doActionWithParam(String action, String param);
    void doActionWithParam1(String action, String param);
}
