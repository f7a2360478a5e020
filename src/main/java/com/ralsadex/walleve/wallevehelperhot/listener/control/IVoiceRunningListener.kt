/*
 * Voice-state listener; sendExtra in OConnection's scene callback calls voiceSleep, voiceWakeUp
 * and handleMessage on it.
 */
package com.ralsadex.walleve.wallevehelperhot.listener.control

interface IVoiceRunningListener : IPermission {
    fun requestOfflineWords()
    fun handleMessage(msg: String?)
    fun voiceSleep()
    fun voiceWakeUp(sessionId: String, soundPressure: Int, wakeupAngle: Float): Boolean
    fun farSwitchStatus(farSwitch: Boolean)
}
