package com.ralsadex.walleve;

import com.ralsadex.walleve.ISceneCallback;

// The voice assistant's scene service (com.ralsadex.localserver.SceneService of com.ralsadex.walleve).
interface IScene {
    void registerCallback(ISceneCallback callback);
    void unregisterCallback(ISceneCallback callback);
    void sendMessageToAi(String msgJson);
}
