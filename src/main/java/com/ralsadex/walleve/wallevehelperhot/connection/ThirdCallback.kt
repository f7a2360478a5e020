/*
 * Receives JSON messages from the control service through IThirdCallback and hands them to the
 * listeners held by its OConnection, posting them to the main looper.
 */
package com.ralsadex.walleve.wallevehelperhot.connection

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.Log

import com.thirdapi.IThirdCallback

import java.lang.ref.WeakReference

import org.json.JSONObject

class ThirdCallback(private val ctx: WeakReference<Context>,
        private val connection: OConnection) : IThirdCallback.Stub() {
    /**
     * Expects {"type":...,"content":...}, and an empty message returns false. Only thirdData
     * returns true; aiAudio, ttsStatus, unknown types and parse failures return false.
     */
    override fun notifyMessage(msg: String?): Boolean {
        if (TextUtils.isEmpty(msg))
            return false

        try {
            val obj = JSONObject(msg!!)
            val type = obj.getString("type")

            val handler = Handler(ctx.get()!!.mainLooper)

            when (type) {
                "aiAudio" -> {//音频
                    val content = obj.getString("content")
                    handler.post {
                        if (content == "true") {
                            connection.audioListener?.startAudio()
                        } else {
                            connection.audioListener?.endAudio()
                        }
                    }
                }
                "thirdData" -> {
                    handler.post { connection.thirdDataListener?.onThirdNluData(obj.getString("content")) }
                    return true
                }
                "ttsStatus" -> {
                    // Skipped when there is no ttsListener. notifyTTSStatus does its own
                    // main-looper post, so for example content "onStart" ends in
                    // ttsListener.onStart().
                    if (null != connection.ttsListener) {
                        val content = obj.getString("content")
                        connection.notifyTTSStatus(content)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("walleve_sdk", "notify message : ", e)
        }

        return false
    }
}
