// Stand-in for the iFlytek Xiri SDK's Scene (vendor jar of the voice service on older TVs): the scene last initialised is the foreground one; query and execute play the Xiri service.
package com.iflytek.xiri.scene;

import android.content.Context;

import android.content.Intent;

public class Scene {
    private static Scene foreground;
    private ISceneListener listener;

    public Scene(Context context) {
    }

    public void init(ISceneListener listener) {
        this.listener = listener;
        foreground = this;
    }

    /** The Xiri service asks the foreground scene for its commands; null when no scene is set. */
    public static String query() {
        return foreground == null ? null : foreground.listener.onQuery();
    }

    /** The Xiri service hands a recognised command to the foreground scene; false when there is none. */
    public static boolean execute(Intent command) {
        if (foreground == null) {
            return false;
        }
        foreground.listener.onExecute(command);
        return true;
    }

    /** A new process: no scene is in the foreground. */
    public static void reset() {
        foreground = null;
    }
}
