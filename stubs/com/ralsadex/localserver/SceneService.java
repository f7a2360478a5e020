// Stand-in for the voice assistant's scene service (com.ralsadex.localserver.SceneService of com.ralsadex.walleve, older assistants): the app whose callback came last is in the foreground and gets the assistant's results.
package com.ralsadex.localserver;

import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.walleve.IScene;
import com.ralsadex.walleve.ISceneCallback;

import java.util.ArrayList;
import java.util.List;

public class SceneService extends IScene.Stub {
    private static final String TAG = "SceneService";
    private final List<ISceneCallback> callbacks = new ArrayList<>();

    @Override
    public void registerCallback(ISceneCallback callback) {
        callbacks.remove(callback);
        callbacks.add(callback);
    }

    @Override
    public void unregisterCallback(ISceneCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void sendMessageToAi(String msgJson) {
        Log.d(TAG, "message " + msgJson);
    }

    private ISceneCallback foreground() {
        return callbacks.isEmpty() ? null : callbacks.get(callbacks.size() - 1);
    }

    /** The assistant asks the foreground app for its scene (then hands it a result); false when no app listens. */
    public boolean executeScene(String resultJson) throws RemoteException {
        ISceneCallback callback = foreground();
        if (callback == null) {
            return false;
        }
        callback.requestQuery();
        callback.executeSceneQuery(resultJson);
        return true;
    }

    /** The same for a position result ({"local":{"row","col","num"}} from 2.x on). */
    public boolean executePosition(String resultJson) throws RemoteException {
        ISceneCallback callback = foreground();
        if (callback == null) {
            return false;
        }
        callback.requestQuery();
        callback.executeLocationQuery(resultJson);
        return true;
    }
}
