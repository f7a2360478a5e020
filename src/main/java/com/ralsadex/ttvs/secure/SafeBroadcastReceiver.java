/*
 * Receiver base class that drops broadcasts with a null context, null intent or empty action, and
 * hands the rest to onReceiveMsg wrapped in a SafeIntent.
 */
package com.ralsadex.ttvs.secure;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public abstract class SafeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!isSecure(context, intent)) {
            return;
        }
        onReceiveMsg(context, new SafeIntent(intent));
    }

    /**
     * Checks only for presence: it rejects null arguments and a null or empty action; sender and
     * content are not checked.
     */
    private boolean isSecure(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (TextUtils.isEmpty(intent.getAction())) {
            return false;
        }
        return true;

    }

    public abstract void onReceiveMsg(Context context, Intent intent);
}
