package com.ralsadex.aidl;

import com.ralsadex.aidl.IEvaAiDataCallback;
import com.ralsadex.aidl.IEvaGestureUICallback;

// The camera-gesture service (action com.ralsadex.eva.EvaService in package com.ralsadex.eva).
interface IEvaInterface {
    void openCameraAndDrawResults();
    void releaseCamera();
    void startZoom();
    void stopZoom();
    void openCamera();
    void startDetectGesture(String pkg, IEvaGestureUICallback callback);
    void stopDetectGesture(String pkg, IEvaGestureUICallback callback);
    void setBasicsData(int eventMask, String optionJson, IEvaAiDataCallback callback);
}
