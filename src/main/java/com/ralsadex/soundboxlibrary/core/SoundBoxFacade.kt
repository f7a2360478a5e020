/*
 * Sends enter and exit commands to the sound box service as service intents carrying a command, a
 * from tag and an optional reason code. getServiceResolveInfo asks the package manager which
 * services handle the power-operate action. isSoundBoxServiceExist only reports whether one was
 * found, while triggerSoundBox also takes the package name from the first match. Sleep calls map
 * to "enter" and wake calls to "exit". Mode state is read through ComUtils rather than from the
 * service.
 */
package com.ralsadex.soundboxlibrary.core

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.SystemClock
import com.ralsadex.soundboxlibrary.utils.ComUtils
import com.ralsadex.soundboxlibrary.utils.LogUtils

class SoundBoxFacade : IBoxAction {

    companion object {
        const val SOUND_BOX_PKG_NAME = "com.ralsadex.soundbox"

        // 参数
        private const val KEY_COMMAND = "command"
        private const val KEY_FROM = "from"
        private const val KEY_REASON_CODE = "reasonCode"

        // 命令
        const val ACTION_SMART_AUDIO_ENTER = "enter"
        const val ACTION_SMART_AUDIO_EXIT = "exit"

        // 服务
        private const val SERVICE_ACTION = "com.ralsadex.soundbox.action.POWER_OPERATE"
        private const val SERVICE_CATEGORY = "android.intent.category.DEFAULT"
    }

    /**
     * Returns the first matching service, or null when none match or the query throws. The
     * exception is printed and swallowed, so callers see it as no service.
     */
    private fun getServiceResolveInfo(context: Context): ResolveInfo? {
        return try {
            val intent = Intent()
            intent.action = SERVICE_ACTION
            intent.addCategory(SERVICE_CATEGORY)
            // A null packageManager is treated as an empty result instead of failing.
            val list = context.packageManager?.queryIntentServices(intent, 0) ?: emptyList()
            list.firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun goToSleep(context: Context, from: String?) {
        LogUtils.d("新方案 goToSleep")
        triggerSoundBox(context, ACTION_SMART_AUDIO_ENTER, from)
    }

    override fun goToSleepWithReasonCode(context: Context, from: String?, reasonCode: Int) {
        LogUtils.d("新方案 goToSleepWithReasonCode")
        triggerSoundBox(context, ACTION_SMART_AUDIO_ENTER, from, reasonCode)
    }

    override fun isInSmartAudioMode(context: Context) =
        ComUtils.isInSmartAudioModeByRef(context)

    fun isSoundBoxServiceExist(context: Context): Boolean {
        // uptimeMillis is monotonic, so the logged cost stays correct even if the wall clock
        // changes during the lookup.
        val startTime = SystemClock.uptimeMillis()
        val hasService = getServiceResolveInfo(context) != null
        LogUtils.d("isSoundBoxServiceExist cost time:${SystemClock.uptimeMillis() - startTime} ms")
        return hasService
    }

    fun triggerSoundBox(
        context: Context,
        action: String,
        from: String?,
        reasonCode: Int? = null
    ) {
        val resolveInfo = getServiceResolveInfo(context)
        LogUtils.d("新方案 triggerSoundBox action:$action,from:$from，reasonCode:$reasonCode,resolveInfo:$resolveInfo")
        // If no service resolves, the intent still targets the fixed default package. That start
        // may then fail inside the start call below.
        val pkgName = resolveInfo?.serviceInfo?.packageName ?: SOUND_BOX_PKG_NAME
        val intent = Intent()
        intent.setPackage(pkgName)
        intent.action = SERVICE_ACTION
        intent.putExtra(KEY_COMMAND, action)
        intent.putExtra(KEY_FROM, from)
        // A null reasonCode leaves the extra absent, letting the receiver tell plain sleep or wake
        // calls apart from reason-coded ones.
        if (reasonCode != null) {
            intent.putExtra(KEY_REASON_CODE, reasonCode)
        }
        // From API 26, starting a background service this way needs startForegroundService, and
        // the started service must then call startForeground. Exceptions from either start call
        // are not caught here and reach the caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    override fun wakeUp(context: Context, from: String?) {
        LogUtils.d("新方案 wakeUp")
        triggerSoundBox(context, ACTION_SMART_AUDIO_EXIT, from)
    }

    override fun wakeUpWithReasonCode(context: Context, from: String?, reasonCode: Int) {
        LogUtils.d("新方案 wakeUpWithReasonCode")
        triggerSoundBox(context, ACTION_SMART_AUDIO_EXIT, from, reasonCode)
    }
}
