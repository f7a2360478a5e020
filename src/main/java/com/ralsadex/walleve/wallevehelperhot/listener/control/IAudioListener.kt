/*
 * Told when audio starts and ends; ThirdCallback calls it for aiAudio messages.
 */
package com.ralsadex.walleve.wallevehelperhot.listener.control

interface IAudioListener : IPermission {
    fun startAudio()

    fun endAudio()
}
