/*
 * Drives the older Walleve screen-off path by starting a fixed service class in a fixed package
 * with an explicit component intent. The command travels as an "enter" or "exit" string under the
 * sounderBox key, with an optional from tag. Every IBoxAction method funnels into callWalleve, and
 * the reason code variants drop the code. Mode state comes from ComUtils without using the
 * context.
 */
package com.ralsadex.soundboxlibrary.core

import android.content.Context
import android.content.Intent
import android.os.Build
import com.ralsadex.soundboxlibrary.utils.ComUtils
import com.ralsadex.soundboxlibrary.utils.LogUtils

class WalleveFacade : IBoxAction {

    companion object {
        private const val WALLEVE_PKG_NAME = "com.ralsadex.walleve"
        private const val WALLEVE_SERVICE_CLASSNAME = "com.ralsadex.soundbox.SoundBoxMsgService"

        private const val KEY_SOUNDBOX = "sounderBox"
        private const val KEY_FROM = "from"

        const val SOUNDBOX_ACTION_ENTER = "enter"
        const val SOUNDBOX_ACTION_EXIT = "exit"
    }

    fun callWalleve(context: Context, action: String, from: String?) {
        LogUtils.d("callWalleve action:$action, from:$from")
        val intent = Intent()
        intent.setClassName(WALLEVE_PKG_NAME, WALLEVE_SERVICE_CLASSNAME)
        intent.putExtra(KEY_SOUNDBOX, action)
        // A null or empty from is left out of the intent rather than sent as an empty value.
        if (!from.isNullOrEmpty()) {
            intent.putExtra(KEY_FROM, from)
        }
        // Start failures are printed and swallowed, so callers get no signal that the command was
        // not delivered.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun goToSleep(context: Context, from: String?) {
        callWalleve(context, SOUNDBOX_ACTION_ENTER, from)
    }

    override fun goToSleepWithReasonCode(context: Context, from: String?, reasonCode: Int) {
        // reasonCode is ignored because the Walleve command carries only the action and from.
        callWalleve(context, SOUNDBOX_ACTION_ENTER, from)
    }

    override fun isInSmartAudioMode(context: Context) =
        ComUtils.isWalleveInSmartMode()

    override fun wakeUp(context: Context, from: String?) {
        callWalleve(context, SOUNDBOX_ACTION_EXIT, from)
    }

    override fun wakeUpWithReasonCode(context: Context, from: String?, reasonCode: Int) {
        callWalleve(context, SOUNDBOX_ACTION_EXIT, from)
    }
}
