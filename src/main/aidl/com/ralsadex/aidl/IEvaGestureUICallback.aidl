package com.ralsadex.aidl;

// Gesture events the camera-gesture service reports to the app.
interface IEvaGestureUICallback {
    void initEvaSuccess();
    void onGestureStart(String result);
    void onGestureCancel(String result);
    void onGestureEnd(String result);
    void onGestureContinue(String result, float value);
}
