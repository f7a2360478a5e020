/*
 * Process-wide client for a remote gesture and camera service reached through Binder. initEva must
 * run first: it stores the Context softly, builds the gesture callback and binds the service, and
 * the service's IEvaInterface proxy arrives later through the ServiceConnection. Until then the
 * command methods log and do nothing, but startGesture, stopGesture and releaseEva still need the
 * stored Context and throw without it. Gesture events come back through EvaCallback to the
 * listener from setOnGestureListener, and AI results from setBasicsData go to the callback passed
 * with that call.
 */
package com.ralsadex.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.aidl.listener.OnAiDataCallBack;
import com.ralsadex.aidl.listener.OnConnectEvaStateCallback;
import com.ralsadex.aidl.listener.OnEvaGestureListener;
import com.ralsadex.bean.EvaBean;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaManager {
    /**
     * Together with BIND_SERVICE_PACKAGE this forms the explicit Intent built in initEva; setting
     * the package matters because recent Android releases reject implicit service intents.
     */
    public static final String BIND_SERVICE_ACTION = "com.ralsadex.eva.EvaService";
    private static final String TAG = EvaManager.class.getCanonicalName();
    public static final String BIND_SERVICE_PACKAGE = "com.ralsadex.eva";
    /**
     * Null until onServiceConnected runs, and each remote call checks it first.
     */
    private IEvaInterface mEvaService;
    /**
     * Holds the result of bindService; releaseEva unbinds only while this is true and then clears
     * it, so a second release does not unbind again.
     */
    private boolean mIsBind;
    private OnConnectEvaStateCallback mConnectEvaStateCallback;
    private OnEvaGestureListener mOnEvaGestureListener;
    /**
     * Held softly so this singleton does not by itself keep the Context alive; checkContext throws
     * once the reference has been cleared.
     */
    private SoftReference<Context> mSoftReference;

    /**
     * The holder class is loaded on the first getInstance call, so the JVM creates INSTANCE lazily
     * and exactly once without explicit locking.
     */
    private static class EvaManagerHolder {
        private static final EvaManager INSTANCE = new EvaManager();
    }

    private EvaManager() {
    }

    public static EvaManager getInstance() {
        return EvaManagerHolder.INSTANCE;
    }

    /**
     * 设置手势监听
     */
    public void setOnGestureListener(OnEvaGestureListener listener) {
        mOnEvaGestureListener = listener;
    }

    /**
     * Created in initEva and handed to startDetectGesture and stopDetectGesture.
     */
    private IEvaGestureUICallback mEvaCallback;

    /**
     * Binder-side receiver for gesture events. It reaches the manager through a WeakReference and
     * drops any event whose manager or listener is gone. For remote calls these methods run on
     * Binder threads, so listeners are invoked off the main thread.
     */
    private static class EvaCallback extends IEvaGestureUICallback.Stub {
        WeakReference<EvaManager> reference;

        public EvaCallback(EvaManager manager) {
            reference = new WeakReference<>(manager);
        }

        @Override
        public void initEvaSuccess() throws RemoteException {
            // initEvaSuccess is routed to the connection callback, not to the gesture listener.
            EvaManager evaCallback = reference.get();
            if (evaCallback != null && evaCallback.mConnectEvaStateCallback != null) {
                evaCallback.mConnectEvaStateCallback.onInitEvaSuccess();
            }
        }

        @Override
        public void onGestureStart(String result) throws RemoteException {
            Log.d(TAG, "用户手势动作开始" + result);
            EvaManager evaCallback = reference.get();
            if (evaCallback != null && evaCallback.mOnEvaGestureListener != null) {
                evaCallback.mOnEvaGestureListener.onGestureStart(result);
            }
        }

        @Override
        public void onGestureCancel(String result) throws RemoteException {
            Log.d(TAG, "用户手势动作取消" + result);
            EvaManager evaCallback = reference.get();
            if (evaCallback != null && evaCallback.mOnEvaGestureListener != null) {
                evaCallback.mOnEvaGestureListener.onGestureCancel(result);
            }
        }

        @Override
        public void onGestureEnd(String result) throws RemoteException {
            Log.d(TAG, "用户手势动作结束，应用根据手势执行动作" + result);
            EvaManager evaCallback = reference.get();
            if (evaCallback != null && evaCallback.mOnEvaGestureListener != null) {
                evaCallback.mOnEvaGestureListener.onGestureEnd(result);
            }
        }

        @Override
        public void onGestureContinue(String result, float value) throws RemoteException {
            Log.d(TAG, "onGestureContinue用户手势动作持续，应用根据手势执行动作" + result);
            EvaManager evaCallback = reference.get();
            if (evaCallback != null && evaCallback.mOnEvaGestureListener != null) {
                evaCallback.mOnEvaGestureListener.onGestureContinue(result, value);
            }
        }
    }


    /**
     * Each call replaces the stored Context, the connection callback and the EvaCallback, then
     * binds. A true result only means the bind request was accepted; the service proxy comes later
     * in onServiceConnected.
     */
    public void initEva(Context context, OnConnectEvaStateCallback connectEvaStateCallback) {
        mSoftReference = new SoftReference<>(context);
        mConnectEvaStateCallback = connectEvaStateCallback;
        mEvaCallback = new EvaCallback(this);
        Intent intent = new Intent();
        intent.setPackage(BIND_SERVICE_PACKAGE);
        intent.setAction(BIND_SERVICE_ACTION);
        // BIND_AUTO_CREATE starts the service if needed and keeps it alive for as long as the
        // binding lasts.
        mIsBind = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        Log.e(TAG, "isBind=" + mIsBind);
    }

    /**
     * 开启摄像头并绘制AI识别结果
     */

    public void openCameraAndDrawAIResults() {
        Log.i(TAG, "openCameraAndDraw");
        if (mEvaService != null) {
            try {
                mEvaService.openCameraAndDrawResults();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 关闭蜃境预览
     */
    public void dismissCameraPreview() {
        Log.i(TAG, "openCameraAndDraw");
        if (mEvaService != null) {
            try {
                mEvaService.releaseCamera();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开启变焦功能
     */
    public void  startZoom(){
        Log.d(TAG, "startZoom");
        if (mEvaService != null) {
            try {
                mEvaService.startZoom();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 关闭变焦功能
     */
    public void  stopZoom(){
        Log.d(TAG, "stopZoom");
        if (mEvaService != null) {
            try {
                mEvaService.stopZoom();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开启手势识别功能，识别结果返回 mEvaCallback
     */
    public void startGesture(boolean isOpen) {
        Log.d(TAG, "startGesture");
        // checkContext runs before the service null check, so a call before initEva throws even
        // though nothing would be sent.
        Context context = checkContext();
        if (mEvaService != null) {
            try {
                // With isOpen true the camera is opened before detection starts; otherwise only
                // detection is requested.
                if (isOpen) {
                    mEvaService.openCamera();
                    mEvaService.startDetectGesture(context.getPackageName(), mEvaCallback);
                } else {
                    mEvaService.startDetectGesture(context.getPackageName(), mEvaCallback);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    public void setBasicsData(Map<EvaEvent, List<EvaEventOption>> map, OnAiDataCallBack onAiDataCallBack) {
        Log.d(TAG, "startEva");
        // A null or empty map is refused with NullPointerException before any JSON is built.
        if (map == null || map.size() == 0) {
            throw new NullPointerException("EVENT MAP IS NULL");
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject obj;
        int eventType = 0;
        Set<EvaEvent> keys = map.keySet();
        for (EvaEvent evaEvent : keys) {
            // eventType ORs together every key's value, including keys whose option list is empty
            // and which therefore get no JSON entry.
            eventType = eventType | evaEvent.getValue();
            List<EvaEventOption> optionList = map.get(evaEvent);
            if (optionList != null && optionList.size() > 0) {
                int optionType = 0;
                for (EvaEventOption option : optionList) {
                    // Options combine by bitwise OR: [FRAME, CLASSIFICATION] gives 1 | 4 = 5, and
                    // a repeated option adds nothing. The entry then becomes {eventName: 5}.
                    optionType = optionType | option.getValue();

                }
                obj = new JSONObject();
                try {
                    Log.e(TAG, evaEvent.getName() + ":" + optionType);
                    obj.put(evaEvent.getName(), optionType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(obj);
            }
        }
        if (mEvaService != null) {
            try {
                Log.d(TAG, "eventType:" + eventType + " optionJson:" + jsonArray.toString());
                // A new stub is created on each call and forwards every EvaBean to
                // onAiDataCallBack on the Binder thread that delivers it.
                mEvaService.setBasicsData(eventType, jsonArray.toString(), new IEvaAiDataCallback.Stub() {
                    @Override
                    public void onResult(EvaBean bean) throws RemoteException {
                        onAiDataCallBack.onResult(bean);
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 停止手势识别功能
     */
    public void stopGesture() {
        Log.d(TAG, "stopGesture");
        Context context = checkContext();
        if (mEvaService != null) {
            try {
                mEvaService.stopDetectGesture(context.getPackageName(), mEvaCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Throws instead of returning null, so callers can use the result directly; it fails both
     * before initEva and after the soft reference has been cleared.
     */
    private Context checkContext() {
        if (mSoftReference == null) {
            throw new NullPointerException("SoftReference Context is null!");
        }
        Context context = mSoftReference.get();
        if (context == null) {
            throw new NullPointerException("Context is null!");
        }
        return context;
    }


    public void releaseEva() {
        Log.e(TAG, "releaseEva->mIsBind:" + mIsBind);
        // Runs before the bind check, so releasing without a prior initEva throws.
        Context context = checkContext();
        if (mSoftReference != null && mIsBind) {
            try {
                if (mEvaService != null) {
                    // Detection and zoom are stopped before unbinding, while the service can still
                    // be reached.
                    mEvaService.stopDetectGesture(context.getPackageName(), mEvaCallback);
                    mEvaService.stopZoom();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            context.unbindService(connection);
            mIsBind = false;
        }
    }


    /**
     * Bridges bind results: on connect the raw IBinder becomes an IEvaInterface proxy, and a lost
     * connection is reported through onConnectEvaFailure.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mEvaService = IEvaInterface.Stub.asInterface(service);
            Log.e(TAG, "onServiceConnected mEvaService=" + mEvaService);
            if (mConnectEvaStateCallback != null) {
                mConnectEvaStateCallback.onConnectEvaSuccess();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls onServiceDisconnected when the service process goes away, not after
            // this side calls unbindService.
            if (mConnectEvaStateCallback != null) {
                mConnectEvaStateCallback.onConnectEvaFailure();
            }
        }
    };

}
