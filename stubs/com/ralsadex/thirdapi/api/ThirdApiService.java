// Stand-in for the voice assistant's API service (com.ralsadex.thirdapi.api.ThirdApiService of com.ralsadex.walleve, assistants from version 306017): it keeps the scenes apps open and hands the foreground app the assistant's results.
package com.ralsadex.thirdapi.api;

import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.walleve.thirdapi.IThirdApiCallbackV3;
import com.ralsadex.walleve.thirdapi.IThirdApiV3;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

public class ThirdApiService extends IThirdApiV3.Stub {
    private static final String TAG = "ThirdApiServiceV3";
    private IThirdApiCallbackV3 callback;
    private final Set<String> openScenes = new LinkedHashSet<>();

    /** The app gets no control permission bits: scenes need none. */
    @Override
    public int registerCallback(IThirdApiCallbackV3 callback, String caller) {
        this.callback = callback;
        return 0;
    }

    @Override
    public void unregisterCallback(IThirdApiCallbackV3 callback) {
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    @Override
    public String doApiAction(String service, String in) {
        Log.d(TAG, "api action " + service + " " + in);
        if ("sceneEnable".equals(service)) {
            try {
                JSONObject scene = new JSONObject(in);
                if ("true".equals(scene.optString("isOpen"))) {
                    openScenes.add(scene.getString("sceneId"));
                } else {
                    openScenes.remove(scene.getString("sceneId"));
                }
            } catch (JSONException e) {
                Log.e(TAG, "bad scene " + in, e);
            }
        }
        return "";
    }

    @Override
    public String doLoaclAction(String service, String in) {
        return "";
    }

    @Override
    public String doApiActionByByteArray(String service, byte[] in, int size) {
        return "0";
    }

    /** The scene ids the apps have open now. */
    public Set<String> openScenes() {
        return openScenes;
    }

    /** The assistant asks the app for its scene, then hands it a result; false when no scene is open. */
    public boolean executeScene(String resultJson) throws RemoteException {
        return deliver("sceneCallback", resultJson);
    }

    /** The same for a position result ({"local":{"row","col","num"}}). */
    public boolean executePosition(String resultJson) throws RemoteException {
        return deliver("positionCallback", resultJson);
    }

    private boolean deliver(String action, String resultJson) throws RemoteException {
        if (callback == null || openScenes.isEmpty()) {
            return false;
        }
        callback.sendAction("requestScene", "");
        callback.sendAction(action, resultJson);
        return true;
    }

    /** The user presses (down) or releases the voice key. */
    public void voiceKey(boolean down) throws RemoteException {
        if (callback != null) {
            callback.sendAction("sendMessage", down ? "voiceKeyDown" : "voiceKeyUp");
        }
    }
}
