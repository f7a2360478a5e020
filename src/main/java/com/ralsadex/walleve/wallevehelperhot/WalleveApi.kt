/*
 * Entry point that keeps one connection manager, set up by init, and passes it to the scene and
 * control singletons. The getters bind those singletons to it again and return them as the scene,
 * control, cast-screen and ASR interfaces, so init must run before any getter. Companion helpers
 * build a scene description either as a JSONObject or as a JSON string assembled by hand.
 */
package com.ralsadex.walleve.wallevehelperhot

import android.app.Application
import android.util.Log
import com.ralsadex.walleve.wallevehelperhot.api.IAsrApiCall
import com.ralsadex.walleve.wallevehelperhot.api.ICastScreenApi
import com.ralsadex.walleve.wallevehelperhot.api.IControlApi
import com.ralsadex.walleve.wallevehelperhot.api.ISceneApi
import com.ralsadex.walleve.wallevehelperhot.connection.ConnManager
import org.json.JSONException
import org.json.JSONObject

/**
 * Walleve SDK 的入口
 */
class WalleveApi private constructor() {

    /**
     * Stays null until init runs; every getter dereferences it with !!, so calling a getter first
     * throws NullPointerException.
     */
    private var connectionManager: ConnManager? = null

    data class MethodEntity(val methodName: String?, val methodBody: String?)

    enum class WindowType {
        ACTIVITY,
        FLOAT_WINDOW,
        SERVICE
    }

    companion object {
        /**
         * Built on first access through the lazy delegate, whose default mode is synchronized, so
         * all callers share one instance.
         */
        @JvmStatic
        val instance by lazy { WalleveApi() }


        @JvmStatic
        fun generateSceneJSONInfo(
            scene: String?,
            commandPair: Map<String, Array<String>>?,
            fuzzyPair: Map<String, Array<String>>?
        ): JSONObject? {
            // A null or empty scene returns null rather than an object that lacks the _scene key.
            if (scene.isNullOrEmpty()) {
                return null
            }
            val info = JSONObject()
            // If a JSONException occurs, the partly filled object is logged and still returned.
            try {
                info.put(FILED_SCENE, scene)
                insertValuePair(info, "_commands", commandPair)
                insertValuePair(info, "_fuzzy_words", fuzzyPair)
            } catch (e: JSONException) {
                e.printStackTrace()
                Log.w(TAG, "generateSceneJSONInfo exception:" + e.message)
            }
            return info
        }

        private fun insertValuePair(
            jsonObject: JSONObject,
            key: String,
            valuePair: Map<String, Array<String>>?
        ) {
            // Null or empty maps add no key, so _commands or _fuzzy_words appear only when they
            // have entries.
            if (valuePair != null && valuePair.isNotEmpty()) {
                jsonObject.put(key, JSONObject(valuePair))
            }
        }

        @JvmStatic
        fun sceneInfoBuilder(sceneId: String?, windowType: WindowType?, keyMap: Map<String, Array<String>>?): String {
            if (sceneId.isNullOrEmpty()) {
                throw IllegalArgumentException("sceneId is empty")
            }
            if (windowType == null) {
                throw IllegalArgumentException("windowType is empty")
            }
            val map: Map<String, Array<String>> = keyMap ?: mapOf()
            val infoBuilder = StringBuilder()
            // For example, sceneId "s1", ACTIVITY and {"open" to ["a","b"]} produce
            // {"_scene":"s1","windowType":"ACTIVITY","_commands":{"open":["a","b"]}}; the values
            // are inserted without escaping.
            infoBuilder.append("{\"${FILED_SCENE}\":\"${sceneId}\",\"${"windowType"}\":\"$windowType\",\"${"_commands"}\":{")
            map.forEach { (key, value) ->
                infoBuilder.append("\"$key\":[")
                // Each element gets a comma after it, and the last comma is trimmed below; an
                // empty array stays as [].
                value.forEach { infoBuilder.append("\"$it\"") ; infoBuilder.append(",") }
                // 去掉最后一个多余的逗号
                if (value.isNotEmpty()) {
                    infoBuilder.delete(infoBuilder.length-1, infoBuilder.length)
                }
                infoBuilder.append("]")
                infoBuilder.append(",")
            }
            // Drops the comma after the last entry; with no entries the output ends in
            // "_commands":{}}.
            if (!map.isNullOrEmpty()) {
                infoBuilder.delete(infoBuilder.length-1, infoBuilder.length)
            }
            infoBuilder.append("}}")
            return infoBuilder.toString()
        }

    }

    fun init(application: Application) {
        connectionManager = ConnManager.getInstance(application)
        connectionManager!!.init()
        // The scene side is bound to the whole manager but the control side only to its current
        // connection, which must already be non-null here.
        SceneManager.instance.setConnectionManager(connectionManager!!)
        ControlManager.instance.setConnection(connectionManager!!.getConnection()!!)
    }

    /**
     * 获取场景实例
     */
    fun getSceneApi(): ISceneApi {
        // Binding again on every call keeps the singleton pointed at this manager; the call's
        // return value is the ISceneApi itself.
        return SceneManager.instance.setConnectionManager(connectionManager!!)
    }

    /**
     * 获取控制域相关的功能
     */
    fun getControlApi(): IControlApi {
        return ControlManager.instance.setConnection(connectionManager!!.getConnection()!!)
    }

    /**
     * 获取投屏相关的功能
     */
    fun getCastScreenApi(): ICastScreenApi {
        // One control singleton serves the control, cast-screen and ASR getters, each returning it
        // under a different interface.
        return ControlManager.instance.setConnection(connectionManager!!.getConnection()!!)
    }

    fun getAsrApi() : IAsrApiCall {
        return ControlManager.instance.setConnection(connectionManager!!.getConnection()!!)
    }

}
