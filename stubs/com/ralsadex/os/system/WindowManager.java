// Stand-in for the legacy firmware's key window manager (TV firmware, not on this host): keeps the keys an app activated.
package com.ralsadex.os.system;

import android.content.ComponentName;
import android.content.Context;

public class WindowManager {
    private static int[] sActiveKeys = new int[0];

    public WindowManager(Context context) {
    }

    public void activeKeyByKeycodeCnPn(int keyCode, int[] otherKeys, boolean upAndUp, ComponentName component, String packageName) {
        int[] keys = new int[(otherKeys == null ? 0 : otherKeys.length) + 1];
        keys[0] = keyCode;
        if (otherKeys != null) {
            System.arraycopy(otherKeys, 0, keys, 1, otherKeys.length);
        }
        synchronized (WindowManager.class) {
            sActiveKeys = keys;
        }
    }
}
