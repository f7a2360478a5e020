package com.ralsadex.walleve;

// What the scene service asks of the app in the foreground.
interface ISceneCallback {
    String requestQuery();
    void sendExtra(String msgJson);
    void executeLocationQuery(String resultJson);
    void executeSceneQuery(String resultJson);
    void executeDynamicQuery(String resultJson);
}
