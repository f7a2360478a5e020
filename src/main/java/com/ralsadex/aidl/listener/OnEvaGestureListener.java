package com.ralsadex.aidl.listener;

/**
 * This Interface is used to callback gesture events.
 */
public interface OnEvaGestureListener {

    /**
     *  A gesture event starts to be detected.
     * @param gesture gesture
     */
    void onGestureStart(String gesture);

    /**
     * The gesture event has been cancelled.
     * @param gesture gesture
     */
    void onGestureCancel(String gesture);

    /**
     * The gesture event is in progress and not finished.
     * @param gesture gesture
     * @param offsetX offsetX
     */
    void onGestureContinue(String gesture, float offsetX);

    /**
     * The gesture event has ended.
     * @param gesture
     */
    void onGestureEnd(String gesture);
}
