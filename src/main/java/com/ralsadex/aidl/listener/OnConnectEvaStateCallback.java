/*
 * Callbacks reporting connection success, initialisation success or connection failure.
 */
package com.ralsadex.aidl.listener;

public interface OnConnectEvaStateCallback {

    void onConnectEvaSuccess();
    void onInitEvaSuccess();
    void onConnectEvaFailure();
}
