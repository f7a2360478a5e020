/*
 * TTS status callbacks; OConnection.notifyTTSStatus maps the strings onStart, onFinish, onError
 * and onCancel to them.
 */
package com.ralsadex.walleve.wallevehelperhot.listener.control

interface ITtsListener : IPermission {
    fun onStart()

    fun onFinish()

    fun onError()

    fun onCancel()
}
