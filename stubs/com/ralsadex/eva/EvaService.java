// Stand-in for the camera-gesture service (action com.ralsadex.eva.EvaService of com.ralsadex.eva): the app that asked for gesture detection last gets the gestures the camera would see.
package com.ralsadex.eva;

import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.aidl.IEvaAiDataCallback;
import com.ralsadex.aidl.IEvaGestureUICallback;
import com.ralsadex.aidl.IEvaInterface;

public class EvaService extends IEvaInterface.Stub {
    private static final String TAG = "EvaService";
    private IEvaGestureUICallback callback;

    @Override
    public void openCameraAndDrawResults() {
        Log.d(TAG, "openCameraAndDrawResults");
    }

    @Override
    public void releaseCamera() {
        Log.d(TAG, "releaseCamera");
    }

    @Override
    public void startZoom() {
        Log.d(TAG, "startZoom");
    }

    @Override
    public void stopZoom() {
        Log.d(TAG, "stopZoom");
    }

    @Override
    public void openCamera() {
        Log.d(TAG, "openCamera");
    }

    @Override
    public void startDetectGesture(String pkg, IEvaGestureUICallback callback) throws RemoteException {
        this.callback = callback;
        callback.initEvaSuccess();
    }

    @Override
    public void stopDetectGesture(String pkg, IEvaGestureUICallback callback) {
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    @Override
    public void setBasicsData(int eventMask, String optionJson, IEvaAiDataCallback callback) {
        Log.d(TAG, "setBasicsData " + eventMask + " " + optionJson);
    }

    /** The camera sees a gesture start; false when no app is detecting. */
    public boolean gestureStart(String gesture) throws RemoteException {
        if (callback == null) {
            return false;
        }
        callback.onGestureStart(gesture);
        return true;
    }

    /** The camera sees the gesture end. */
    public boolean gestureEnd(String gesture) throws RemoteException {
        if (callback == null) {
            return false;
        }
        callback.onGestureEnd(gesture);
        return true;
    }
}
