package com.ralsadex.soundboxlibrary.core

import android.content.Context

/**
 * Common contract for both screen-off backends; the reason code variants may ignore the code
 * depending on the implementation.
 */
interface IBoxAction {

    /**
     * 去睡眠(等同于息屏)
     * @param context Context
     * @param from 来源包的名字(用于标识调的模块)
     */
    fun goToSleep(context: Context, from: String?)

    /**
     * 去睡眠
     * @param context Context
     * @param from 来源包的名字(用于标识调的模块)
     * @param reasonCode 离开起亮态的原因码
     */
    fun goToSleepWithReasonCode(context: Context, from: String?, reasonCode: Int)

    /**
     * 是否处于息屏播放模式
     * @param context Context
     */
    fun isInSmartAudioMode(context: Context): Boolean

    /**
     * 唤醒(等同于亮屏)
     * @param context Context
     * @param from 来源包的名字(用于标识调的模块)
     */
    fun wakeUp(context: Context, from: String?)

    /**
     * 唤醒
     * @param context Context
     * @param from 来源包的名字(用于标识调的模块)
     * @param reasonCode 离开息屏的原因码
     * 【注意】 Walleve 老的息屏功能不支持该接口
     */
    fun wakeUpWithReasonCode(context: Context, from: String?, reasonCode: Int)

}
