/*
 * Gives app code one static entry point for putting the device to sleep, waking it and asking
 * about the screen-off audio state, hiding which of two IBoxAction backends does the work. Each
 * sleep or wake call goes through getFacade, which decides again on every call: SoundBoxFacade is
 * used only when the system reports custom screenless mode support and the sound box service
 * resolves, otherwise WalleveFacade is used. Both facades are created lazily once and shared by
 * all callers. The query methods make their own checks rather than going through getFacade.
 */
package com.ralsadex.soundboxlibrary

import android.content.Context
import com.ralsadex.soundboxlibrary.core.IBoxAction
import com.ralsadex.soundboxlibrary.core.SoundBoxFacade
import com.ralsadex.soundboxlibrary.core.WalleveFacade
import com.ralsadex.soundboxlibrary.utils.ComUtils
import com.ralsadex.soundboxlibrary.utils.LogUtils

object SoundBox {

    const val TAG = "SoundboxSdk"

    /**
     * Kotlin's default lazy is synchronized, so the facade is built once on first use even if
     * threads race, and reused afterwards.
     */
    private val mSoundBoxFacade by lazy {
        SoundBoxFacade()
    }

    private val mWalleveFacade by lazy {
        WalleveFacade()
    }

    @JvmStatic
    fun getLastSleepReasonMode(context: Context) = ComUtils.getLastSleepReasonMode(context)

    /**
     * 去睡眠
     */
    @JvmStatic
    fun goToSleep(context: Context, from: String?) {
        // The backend is picked at call time, so the choice can change between calls if the
        // service is installed or removed.
        getFacade(context).goToSleep(context, from)
    }

    /**
     * 调用Walleve 老的息屏方案，已废弃，后续可能随时会删掉，慎用！
     */
    @Deprecated("用于调用Walleve 老的息屏方案，已废弃，后续可能随时会删掉，慎用!")
    @JvmStatic
    fun goToSleepByWalleve(context: Context, from: String?) {
        // Walleve收到SOUNDBOX_ACTION_ENTER，表示进入息屏模式(logo)
        mWalleveFacade.callWalleve(context, WalleveFacade.SOUNDBOX_ACTION_ENTER, from)
    }

    /**
     * 去睡眠
     * @param context Context
     * @param from 来源包的名字(用于标识调的模块)
     * @param reasonCode 离开起亮态的原因码
     */
    @JvmStatic
    fun goToSleepWithReasonCode(context: Context, from: String?, reasonCode: Int) {
        // When the Walleve backend is chosen, reasonCode is not forwarded and the call behaves
        // like goToSleep.
        getFacade(context).goToSleepWithReasonCode(context, from, reasonCode)
    }

    @JvmStatic
    fun isInSmartAudioScreenOffState(context: Context): Boolean {
        // Only system support is checked here, not whether the service resolves. A system that
        // supports the mode but has no service still reads state from SoundBoxFacade, while
        // getFacade would send commands to Walleve.
        val systemSupport = isSystemSupportCustomScreenlessMode()
        LogUtils.d("isInSmartAudioScreenOffState systemSupport:$systemSupport")
        return if (systemSupport) {
            mSoundBoxFacade.isInSmartAudioMode(context).apply {
                LogUtils.d("isInSmartAudioScreenOffState  soundbox result:$this")
            }
        } else {
            mWalleveFacade.isInSmartAudioMode(context).apply {
                LogUtils.d("isInSmartAudioScreenOffState  walleve result:$this")
            }
        }
    }

    @JvmStatic
    fun isInteractive(context: Context) = ComUtils.isInteractive(context)

    @JvmStatic
    fun isSoundBoxServiceExist(context: Context): Boolean {
        val result = mSoundBoxFacade.isSoundBoxServiceExist(context)
        LogUtils.d("isSoundboxServiceExist serviceResult:$result")
        return result
    }

    @JvmStatic
    private fun isSupportNewScreenOffSolution(context: Context): Boolean {
        // Returning early skips the package manager query in isSoundBoxServiceExist when the
        // system lacks support.
        val systemResult = isSystemSupportCustomScreenlessMode()
        LogUtils.d("isSupportSmartAudio systemResult:$systemResult")
        if (!systemResult) {
            return false
        }
        val result = isSoundBoxServiceExist(context)
        LogUtils.d("isSupportSmartAudio serviceResult:$result")
        return result
    }

    @JvmStatic
    fun isSupportSmartAudio(context: Context): Boolean {
        val isSupportNewScreenOffSolution = isSupportNewScreenOffSolution(context)
        LogUtils.d("isSupportSmartAudio isSupportNewScreenOffSolution:$isSupportNewScreenOffSolution")
        if (isSupportNewScreenOffSolution) {
            // 新的息屏方案，默认支持
            return true
        } else {
            // Fallback for systems without the new solution, for example when the system supports
            // the mode but no service resolves.
            val isWalleveSupport = ComUtils.isWalleveSupportSmartMode()
            LogUtils.d("isSupportSmartAudio isWalleveSupportSmartMode:$isWalleveSupport")
            return isWalleveSupport
        }
    }

    @JvmStatic
    fun isSystemSupportCustomScreenlessMode() =
        ComUtils.isCustomScreenlessModeSupport()

    private fun getFacade(context: Context): IBoxAction {
        // Both checks must pass. For example, support true and service found gives SoundBoxFacade,
        // while support true and no service gives WalleveFacade.
        return if (isSupportNewScreenOffSolution(context)) {
            mSoundBoxFacade
        } else {
            mWalleveFacade
        }
    }

    /**
     * 唤醒
     * @param context Context
     * @param from 来源包的名字(用于标识调的模块)
     */
    @JvmStatic
    fun wakeup(context: Context, from: String?) {
        getFacade(context).wakeUp(context, from)
    }

    /**
     * 唤醒
     * @param context Context
     * @param from 来源包的名字(用于标识调的模块)
     * @param reasonCode 离开息屏的原因码
     * 【注意】 Walleve 老的息屏功能不支持该接口
     */
    @JvmStatic
    fun wakeupWithReasonCode(context: Context, from: String?, reasonCode: Int) {
        // On the Walleve backend reasonCode is dropped, so this sends the same exit command as
        // wakeup.
        getFacade(context).wakeUpWithReasonCode(context, from, reasonCode)
    }

    /**
     * 调用Walleve 老的息屏方案，已废弃，后续可能随时会删掉，慎用！
     */
    @Deprecated("用于调用Walleve 老的息屏方案，已废弃，后续可能随时会删掉，慎用!")
    @JvmStatic
    fun wakeupByWalleve(context: Context, from: String?) {
        // Walleve收到SOUNDBOX_ACTION_EXIT，表示退出息屏模式(logo)
        mWalleveFacade.callWalleve(context, WalleveFacade.SOUNDBOX_ACTION_EXIT, from)
    }
}
