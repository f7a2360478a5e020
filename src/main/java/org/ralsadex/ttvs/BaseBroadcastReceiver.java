/*
 * Base receiver that drops broadcasts with a null context, null intent or empty action, wraps the
 * rest in SafeIntent and passes them to onReceiveMsg.
 */
package org.ralsadex.ttvs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralsadex.ttvs.secure.SafeIntent;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    protected abstract String getModuleName();

    /**
     * onReceive does not call this check, so a subclass that cares about module state has to call
     * it itself.
     */
    public boolean isModuleEnable() {
        return TvModuleManager.isModuleEnable(this.getModuleName());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!isSecure(context, intent)) {
            return;
        }
        onReceiveMsg(context, new SafeIntent(intent));
    }

    // you should override this method instead of onReceive
    public void onReceiveMsg(Context context, Intent intent) {
    }

    /**
     * Returns true only when both arguments are non-null and the action is non-empty; an intent
     * whose action is "" is dropped.
     */
    private boolean isSecure(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return false;
        }
        return true;
    }
}
