/*
 * A singleton facade that implements the control, cast-screen and ASR APIs by passing each call to
 * one held connection. setConnection has to run first: it stores the given connection as an
 * IControlConn and binds its service. Until then every call does nothing. Methods that return a
 * value then give a fixed default: null, "{}", "" or "0", or false. RemoteException is declared on
 * the calls that can throw it, and it reaches the caller from the connection.
 */
package com.ralsadex.walleve.wallevehelperhot

import android.os.RemoteException
import com.ralsadex.walleve.wallevehelperhot.api.IAsrApiCall
import com.ralsadex.walleve.wallevehelperhot.api.ICastScreenApi
import com.ralsadex.walleve.wallevehelperhot.api.IControlApi
import com.ralsadex.walleve.wallevehelperhot.connection.AbsConnection
import com.ralsadex.walleve.wallevehelperhot.connection.interf.IControlConn
import com.ralsadex.walleve.wallevehelperhot.listener.castscreen.ICastScreenStatusListener
import com.ralsadex.walleve.wallevehelperhot.listener.control.IPermission

class ControlManager private constructor() : IControlApi, ICastScreenApi, IAsrApiCall {
    /**
     * This is null until setConnection runs, so every forwarding method below uses a safe call.
     */
    private var connection: IControlConn? = null

    companion object {
        /**
         * The constructor is private and this lazy instance is the only object made, so instance
         * and this are always the same.
         */
        val instance: ControlManager by lazy {
            ControlManager()
        }
    }

    fun setConnection(connection: AbsConnection): ControlManager {
        // Passing the connection that is already held does nothing, so bindService runs only once
        // for each new connection object.
        if (connection != this.connection) {
            // The argument must also implement IControlConn, or this cast throws
            // ClassCastException before anything is stored or bound.
            this.connection = connection as IControlConn
            connection.bindService()
        }
        // Returns the singleton so calls can be chained, as in
        // instance.setConnection(c).playTTS("hi").
        return instance
    }

    override fun <T : IPermission> registerControl(value: T) {
        connection?.registerControl(value)
    }

    @Throws(RemoteException::class)
    override fun unregisterControl() {
        connection?.unRegisterControl()
    }

    override fun playTTS(tts: String) {
        connection?.playTTS(tts)
    }

    override fun playTtsWithGuide(tts: String, guide: String?) {
        connection?.playTtsWithGuide(tts, guide)
    }

    override fun stopTTS() {
        connection?.stopTTS()
    }

    override fun inputQuery(query: String, queryFrom: String) {
        connection?.inputQuery(query, queryFrom)
    }

    override fun inputQueryWithoutUi(query: String, queryFrom: String) {
        connection?.inputQueryWithoutUi(query, queryFrom)
    }

    override fun setAiAudio(isEnable: Boolean) {
        connection?.setAiAudio(isEnable)
    }

    override fun sendMessage(json: String) {
        connection?.sendMessage(json)
    }

    override fun setFarSpeechSwitch(enable: Boolean) {
        connection?.setFarSpeechSwitch(enable)
    }

    override fun requestFarSwitchStatus() {
        connection?.requestFarSwitchStatus()
    }

    override fun sendNLUResult(json: String) {
        connection?.sendNLUResult(json)
    }

    @Throws(RemoteException::class)
    override fun getAiSettingData(itemId: String, deep: Int): String? {
        return connection?.getAiSettingData(itemId, deep)
    }

    override fun arbitrationResult(sessionID: String, result: Boolean) {
        connection?.arbitrationResult(sessionID, result)
    }

    @Throws(RemoteException::class)
    override fun clickSettingItem(itemId: String): String? {
        return connection?.clickSettingItem(itemId)
    }

    override fun setOfflineMode(mode: Int) {
        connection?.setOfflineMode(mode)
    }

    override fun showAiInfoVersion() {
        connection?.showAiInfoVersion()
    }

    override fun upgradeOfflineWords(words: String) {
        connection?.upgradeOfflineWords(words)
    }

    override fun autoFarField() {
        connection?.autoFarField()
    }

    override fun acceptQuery(acceptQueries: Array<String>, monitorQueries: Array<String>) {
        connection?.acceptQuery(acceptQueries, monitorQueries)
    }

    override fun registerCastStatus(value: ICastScreenStatusListener) {
        connection?.registerCastStatus(value)
    }

    @Throws(RemoteException::class)
    override fun getProjectionDevice(): String {
        // Falls back to "{}", an empty JSON object, when there is no connection, so callers can
        // still parse the result.
        return connection?.getProjectionDevice() ?: "{}"
    }

    override fun projection(targetDeviceId: String) {
        connection?.projection(targetDeviceId)
    }

    @Throws(RemoteException::class)
    override fun registerFlowInfo(dataType: String, flowInfo: String): String {
        // Falls back to an empty string when there is no connection; unregisterFlowInfo below does
        // the same.
        return connection?.registerFlowInfo(dataType, flowInfo) ?: ""
    }

    @Throws(RemoteException::class)
    override fun unregisterFlowInfo(dataType: String): String {
        return connection?.unregisterFlowInfo(dataType) ?: ""
    }

    override fun showSchedulerWindow(
        windowId: String?,
        scheduler: String?,
        priority: Int,
        flags: Int,
        strategy: Int
    ) {
        connection?.showSchedulerWindow(windowId, scheduler, priority, flags, strategy)
    }

    override fun notifySchedulerHideWindow(windowId: String?) {
        connection?.notifySchedulerHideWindow(windowId)
    }

    override fun startFarFieldAsr() {
        connection?.startFarFieldAsr()
    }

    override fun start() {
        connection?.start()
    }

    @Throws(RemoteException::class)
    override fun onRecordData(buffer: ByteArray, length: Int): String {
        // Reports "0" when there is no connection to take the audio buffer.
        return connection?.onRecordData(buffer, length) ?: "0"
    }

    override fun onRecordEnd() {
        connection?.onRecordEnd()
    }

    override fun onRecordError() {
        connection?.onRecordError()
    }

    override fun cancel() {
        connection?.cancel()
    }

    override fun isSupportWebAsr(): Boolean {
        // With no connection, web ASR is reported as unsupported.
        return connection?.isSupportWebAsr() ?: false
    }

}
