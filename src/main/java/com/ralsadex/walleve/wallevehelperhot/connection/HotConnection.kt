/*
 * Binds to an assistant service and relays calls in both directions. Outgoing requests go through
 * callApi, which sends a named action with a JSON or text body over IThirdApiV3. When no binder is
 * held, callApi queues the request and starts a bind; onServiceConnected later registers
 * AICallback, replays stored listeners and scenes, and drains the queue in order. Incoming actions
 * reach AICallback.sendAction, which routes them by name to notify* methods that post listener
 * calls to the main looper. thirdApi is the shared connection state: null means unbound, and
 * disconnect or binder death set it back to null and call lostBind.
 */
package com.ralsadex.walleve.wallevehelperhot.connection

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.ralsadex.walleve.thirdapi.IThirdApiCallbackV3
import com.ralsadex.walleve.thirdapi.IThirdApiV3
import com.ralsadex.walleve.wallevehelperhot.SceneManager
import com.ralsadex.walleve.wallevehelperhot.WalleveApi
import com.ralsadex.walleve.wallevehelperhot.listener.control.IAudioListener
import com.ralsadex.walleve.wallevehelperhot.listener.control.INluListener
import com.ralsadex.walleve.wallevehelperhot.listener.control.IPermission
import com.ralsadex.walleve.wallevehelperhot.listener.control.IThirdDataListener
import com.ralsadex.walleve.wallevehelperhot.listener.control.ITtsListener
import com.ralsadex.walleve.wallevehelperhot.listener.scene.ISceneApiListener
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

/**
 * Connection that holds the service binder, a queue of requests made before binding, and a
 * callback stub handed to the service. Only a weak reference to the Context is kept, so every use
 * of it can find it gone.
 */
class HotConnection(ctx: WeakReference<Context>) : AbsConnection(ctx) {
    /**
     * Single callback instance, so that onServiceDisconnected unregisters the same object that
     * onServiceConnected registered.
     */
    private val aiCallback = AICallback(this)

    /**
     * Requests made while thirdApi is null, in call order. callApi adds to it and executeMsgQueue
     * empties it after the next bind succeeds.
     */
    private val methodQueue = LinkedList<WalleveApi.MethodEntity>()

    /**
     * True while a projection worker thread is running; see projection.
     */
    private val projection = AtomicBoolean(false)

    /**
     * Remote API, set only in onServiceConnected. A null value makes callApi queue requests, makes
     * callApiSync return a placeholder, and gives the direct doApiAction callers their fallback
     * values.
     */
    private var thirdApi: IThirdApiV3? = null

    override val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            thirdApi = IThirdApiV3.Stub.asInterface(service)
            try {
                // Service-side registration result is stored in permission; -1 stands for having
                // no binder to register with.
                permission = thirdApi?.registerCallback(aiCallback, "{\"protocol\":1}") ?: -1
                // Loops over a snapshot copy of listenerArray, so the remove() below removes only
                // from the copy and listenerArray keeps all its entries.
                val controlIterator = ArrayList(listenerArray).iterator()
                Log.d(
                    "walleve_sdk", "protocol " + listenerArray.size + "  hot : " + this@HotConnection
                )
                while (controlIterator.hasNext()) {
                    val iControl = controlIterator.next()
                    realRegisterControl(iControl)
                    controlIterator.remove()
                }

                // add scene
                val sceneArray = SceneManager.instance.sceneArray
                // Each registerScene call replaces sceneListener, so after this loop it holds the
                // value of the last scene in the array.
                for (info in sceneArray) {
                    registerScene(info.value, info.type, info.sceneId)
                }

                // Queued calls are sent only after the callback, the listeners and the scenes are
                // registered, so queued requests reach a service that already knows about them.
                executeMsgQueue()
                // Any exception earlier in this block skips the death link and the queue drain;
                // the exception is only logged.
                service?.linkToDeath(deathRecipient, 0)
            } catch (e: Exception) {
                Log.e("walleve_sdk", "conn err : " + Log.getStackTraceString(e))
            }
        }

        // The callback is unregistered while thirdApi still points at the old binder, and only
        // then is the field cleared. A later callApi therefore queues its request and starts a new
        // bind.
        override fun onServiceDisconnected(name: ComponentName) {
            // 连接断开回调
            try {
                Log.d("walleve_sdk", "unregister callback")
                thirdApi?.unregisterCallback(aiCallback)
            } catch (e: Exception) {
                Log.e("walleve_sdk", "disconnect new api err : " + Log.getStackTraceString(e))
            }
            thirdApi = null
            lostBind()
        }
    }

    /**
     * Binder death follows the same reset as a disconnect, except that no unregisterCallback is
     * attempted on the dead binder.
     */
    override val deathRecipient: IBinder.DeathRecipient =
        IBinder.DeathRecipient {
            if (thirdApi != null) {
                thirdApi = null
            }
            lostBind()
        }


    init {
        Log.d("walleve_sdk", " =======HotConnection onCreate==========")
    }

    /**
     * 通知Tts播放状态
     *
     * @param result data
     */
    override fun notifyTTSStatus(result: String?) {
        // Service callbacks arrive on a binder thread, so listener calls are posted to the main
        // looper. If the Context has been collected, the !! throws and the catch drops the event.
        // Status strings other than the four below are ignored.
        try {
            val handler = Handler(ctx.get()!!.mainLooper)
            when (result) {
                "onStart" -> handler.post { ttsListener?.onStart() }
                "onError" -> handler.post { ttsListener?.onError() }
                "onCancel" -> handler.post { ttsListener?.onCancel() }
                "onFinish" -> handler.post { ttsListener?.onFinish() }
            }
        } catch (e: Exception) {
            // do nothing.
        }
    }

    /**
     * AI音频强控制
     *
     * @param result data
     */
    override fun notifyAudioSwitch(result: String?) {
        // Only "true" or "false" triggers a listener call; any other value still posts a runnable
        // that does nothing.
        try {
            val handler = Handler(ctx.get()!!.mainLooper)
            handler.post {
                if ("true" == result) {
                    audioListener?.startAudio()
                } else if ("false" == result) {
                    audioListener?.endAudio()
                }
            }
        } catch (e: Exception) {
            // do nothing.
        }
    }

    /**
     * AI返回自定义数据
     *
     * @param result data
     */
    override fun notifyThirdData(result: String?) {
        try {
            val handler = Handler(ctx.get()!!.mainLooper)
            handler.post { thirdDataListener?.onThirdNluData(result) }
        } catch (e: Exception) {
            // do nothing.
        }
    }

    /**
     * "设置中心信息变化接口"
     *
     * @param result data
     */
    override fun notifyAiSettingChanged(result: String?) {
        try {
            val handler = Handler(ctx.get()!!.mainLooper)
            handler.post { aiSettingsListener?.onDataUpdate(result) }
        } catch (e: Exception) {
            // do nothing.
        }
    }

    /**
     * 命令控制相关逻辑
     *
     * @param query query
     */
    override fun notifyAcceptQueries(query: String?) {
        try {
            val handler = Handler(ctx.get()!!.mainLooper)
            handler.post { acceptQueriesListener?.onQuery(query) }
            Log.d("walleve_sdk", "notifyAcceptQueries $this   ")
        } catch (e: Exception) {
            // do nothing.
        }

    }

    /**
     * VUI窗口相关
     *
     * @param windowId windowId
     */
    override fun notifyShowWindow(windowId: String?) {
        try {
            val handler = Handler(ctx.get()!!.mainLooper)
            handler.post { showWindowListener?.showWindow(windowId) }
        } catch (e: Exception) {
            //do nothing
        }
    }

    override fun notifyHideWindow(windowId: String?) {
        try {
            val handler = Handler(ctx.get()!!.mainLooper)
            handler.post { showWindowListener?.hideWindow(windowId) }
        } catch (e: Exception) {
            //do nothing
        }
    }

    /**
     * Each call starts a bind, even when already connected. A duplicate listener is not added
     * twice, but realRegisterControl runs for it again.
     */
    override fun <T : IPermission> registerControl(value: T) {
        bindService()

        if (!listenerArray.contains(value)) {
            Log.d("walleve_sdk", "registerControl $value")
            listenerArray.add(value)
        }
        realRegisterControl(value)
    }

    /**
     * Clears the listener fields. From listenerArray it removes only TTS, audio, third-data and
     * NLU listeners, so other control types stay and are replayed on the next connect.
     */
    override fun unRegisterControl() {
        ttsListener = null
        audioListener = null
        queryListener = null
        thirdDataListener = null
        nluListener = null
        showWindowListener = null
        val controlItr = listenerArray.iterator()
        while (controlItr.hasNext()) {
            val control = controlItr.next()
            if (control is ITtsListener || control is IAudioListener || control is IThirdDataListener || control is INluListener) {
                controlItr.remove()
            }
        }
    }

    /**
     * 播放TTS
     *
     * @param tts data
     */
    override fun playTTS(tts: String) {
        callApi("playTTS", tts)
    }

    override fun playTtsWithGuide(tts: String, guide: String?) {
        // The values go into the JSON text without escaping, and a null guide becomes the text
        // "null".
        val json = "{\"tts\":\"$tts\",\"guide\":\"$guide\"}"
        callApi("playTtsWithGuide", json)
    }


    /**
     * 停止当前TTS播放
     */
    override fun stopTTS() {
        callApi("stopTTS", null)
    }

    /**
     * 给AI发送NLU（主要）
     *
     * @param query     query
     * @param queryFrom queryFrom
     */
    override fun inputQuery(query: String, queryFrom: String) {
        // Both values go into the JSON string as given; a quote character inside query changes the
        // structure of the JSON.
        val json = "{\"query\":\"$query\",\"sourcePackage\":\"$queryFrom\"}"
        callApi("inputQueryText", json)
    }

    override fun inputQueryWithoutUi(query: String, queryFrom: String) {
        val json = "{\"query\":\"$query\",\"sourcePackage\":\"$queryFrom\"}"
        callApi("inputQueryTextWithoutUI", json)
    }

    /**
     * "设置AI音频是否接管的开关接口"
     *
     * @param isEnable true-接管，false-不接管。传出为字符。
     */
    override fun setAiAudio(isEnable: Boolean) {
        // Sent as the strings "true" or "false" rather than as a JSON body.
        callApi("sendXiriAudio", if (isEnable) "true" else "false")
    }

    /**
     * 发送其他消息给AI
     *
     * @param json {}
     */
    override fun sendMessage(json: String) {
        callApi("sendMessageToAi", json)
    }

    /**
     * 开启远场开关
     *
     * @param enable True：开启远场模式，False：开启近场模式
     */
    override fun setFarSpeechSwitch(enable: Boolean) {
        callApi("farSpeechSwitch", enable.toString())
    }

    /**
     * 查询远场开关状态
     */
    override fun requestFarSwitchStatus() {
        callApi("farSpeechSwitchStatus", "")
    }

    /**
     * 将nlu结果回传AI
     * @param json json字符
     */
    override fun sendNLUResult(json: String) {
        callApi("sendQueryResult", json)
    }

    /**
     * 获取语音交互设置中心的数据
     *
     * @param itemId 设置项的id，null表示调用方只用获取语音交互项。
     * @param deep   0代表只获取一级设置项，1代表获取二级
     * @return 返回语音设置中心数据
     */
    override fun getAiSettingData(itemId: String, deep: Int): String? {
        // itemId is written without quotes. A null-like id gives "itemId":null, and other ids go
        // in as bare tokens. callApiSync does not queue, so when unbound this returns
        // "waitingConnect" instead of data.
        val json = "{\"itemId\":$itemId,\"deep\":$deep}"
        return callApiSync("getAiSettingData", json)
    }

    /**
     * 回传当前NLU仲裁结果
     *
     * @param sessionID sessionID
     * @param result    result
     */
    override fun arbitrationResult(sessionID: String, result: Boolean) {
        val json = "{\"sessionID\":\"$sessionID\",\"result\":$result}"
        callApi("arbitrationResult", json)
    }

    /**
     * 设置中心点击
     *
     * @param itemId itemId
     */
    override fun clickSettingItem(itemId: String): String? {
        // Returns "waitingConnect" while unbound, and the click is not sent later.
        return callApiSync("clickSettingItem", itemId)
    }

    /**
     * 设置AI离在线模式,1：在线，2：离线，3：本地优先
     *
     * @param mode mode
     */
    override fun setOfflineMode(mode: Int) {
        callApi("aiOfflineMode", mode.toString())
    }

    /**
     * 弹出Ai版本信息
     */
    override fun showAiInfoVersion() {
        callApi("aiVersionInfo", "")
    }

    /**
     * 设置AI离在线模式唤醒词指令触发,"如upgradeAiOfflineWords xxxxx"
     */
    override fun upgradeOfflineWords(words: String) {
        callApi("upgradeAiOfflineWords", words)
    }

    /**
     * 恢复远场唤醒
     */
    override fun autoFarField() {
        callApi("autoFarField", "")
    }

    /**
     * 接受监听query
     *
     * @param acceptQueries  接受的query
     * @param monitorQueries 监听到的query
     */
    override fun acceptQuery(acceptQueries: Array<String>, monitorQueries: Array<String>) {
        // The arrays are stored on the connection before anything is sent, so they are kept even
        // while the request waits in the queue.
        acceptQueriesAcceptArray = acceptQueries
        acceptQueriesMonitorArray = monitorQueries

        var accept = ""
        var monitor = ""

        if (acceptQueries.isNotEmpty()) {
            val acceptBuilder = StringBuilder()
            for (acceptQuery in acceptQueries) {
                acceptBuilder.append(acceptQuery).append(";")
            }
            // Drops the trailing separator. For example, ["play", "stop"] builds "play;stop;" and
            // becomes "play;stop". An empty array leaves the value as "".
            accept = acceptBuilder.substring(0, acceptBuilder.length - 1)
        }

        if (monitorQueries.isNotEmpty()) {
            val monitorBuilder = StringBuilder()
            for (monitorQuery in monitorQueries) {
                monitorBuilder.append(monitorQuery).append(";")
            }
            monitor = monitorBuilder.substring(0, monitorBuilder.length - 1)
        }

        val json = "{\"acceptQueries\":\"$accept\",\"monitorQueries\":\"$monitor\"}"

        callApi("acceptQueries", json)
    }

    override fun getProjectionDevice(): String {
        // Compares thread ids so that this blocking binder call cannot run on the main thread. It
        // is not queued, and it returns "" while unbound.
        return if (Looper.getMainLooper().thread.id == Thread.currentThread().id) {
            throw RuntimeException("can't run on ui Thread!")
        } else {
            val doApiAction = thirdApi?.doApiAction("projectionDevices", "")
            doApiAction ?: ""
        }
    }

    override fun projection(targetDeviceId: String) {
        // The compareAndSet allows only one projection thread at a time; a request made while one
        // is in flight is dropped, not queued. If doApiAction throws, the error is logged and the
        // flag is still reset.
        if (projection.compareAndSet(false, true)) {
            Thread {
                try {
                    thirdApi?.doApiAction("projection", "{\"targetDeviceId\":\"$targetDeviceId\"}")
                } catch (e: Exception) {
                    Log.e("walleve_sdk", "projection error : " + Log.getStackTraceString(e))
                } finally {
                    projection.set(false)
                }
            }.start()
        }
    }

    /**
     * Calls the binder directly instead of callApi, so nothing is queued. The result is "false"
     * when unbound, and binder exceptions go to the caller.
     */
    override fun registerFlowInfo(dataType: String, flowInfo: String): String {
        val result =
            thirdApi?.doApiAction("registerFlowInfo", "{\"dataType\":\"$dataType\",\"flowInfo\":\"$flowInfo\"}")
        return result ?: "false"
    }

    override fun unregisterFlowInfo(dataType: String): String {
        val result =
            thirdApi?.doApiAction("unregisterFlowInfo", "{\"dataType\":\"$dataType\"}")
        return result ?: "false"
    }

    override fun start() {
        callApi("asrStart", "")
    }

    override fun onRecordData(buffer: ByteArray, length: Int): String {

        // Each audio chunk goes straight to the binder as a byte array; while unbound the chunk is
        // not kept and "0" is returned.
        val result = thirdApi?.doApiActionByByteArray("asrRecordData", buffer, length)
        return result ?: "0"
    }

    override fun onRecordEnd() {
        callApi("asrRecordEnd", "")
    }

    override fun onRecordError() {
        callApi("asrRecordError", "")
    }

    override fun cancel() {
        callApi("asrRecordCancel", "")
    }

    override fun isSupportWebAsr(): Boolean {
        callApi("isSupportWebAsr", "")
        return "true" == ""
    }

    override fun notifyScene(result: String?) {
        if (null != sceneListener) Log.d("walleve_sdk", "onExecute : $result")
        try {
            // A null result throws at the !! and ends in the catch log. The "_scene" extra comes
            // from the scene field that queryScene last set.
            val obj = JSONObject(result!!)
            val sceneResult = Intent()
            sceneResult.putExtra("_scene", scene)
            val keys = obj.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Service bookkeeping keys are not copied into the Intent.
                if ("_objhash" == key || "package" == key) {
                    continue
                }
                // These three keys are read as ints, and every other key as a string. For example,
                // {"index":2,"name":"a"} gives an Int extra index=2 and a String extra name="a". A
                // non-numeric index throws, and the whole event is dropped.
                if ("index" == key || "position" == key || "offset" == key) {
                    sceneResult.putExtra(key, obj.getInt(key))
                    continue
                }
                sceneResult.putExtra(key, obj.getString(key))
            }
            // Nothing is delivered when the Context has been collected; only the log line remains.
            if (null != ctx.get()) {
                val handler = Handler(ctx.get()!!.mainLooper)
                handler.post { sceneListener?.onExecuteScene(sceneResult) }
            }
        } catch (e: Exception) {
            Log.d("walleve_sdk", "notify err : " + Log.getStackTraceString(e))
        }
    }

    override fun notifyPosition(result: String?) {
        if (null != sceneListener) Log.d("walleve_sdk", "notify position : $result")
        try {
            val obj = JSONObject(result!!)
            val sceneResult = Intent()
            sceneResult.putExtra("_scene", scene)
            val keys = obj.keys()
            var row = 0
            var col = 0
            var num = 0
            while (keys.hasNext()) {
                val key = keys.next()
                if ("_objhash" == key || "package" == key) {
                    continue
                }
                // A "local" object is split into int extras row, col and num. Because there is no
                // continue, the key also falls through to the getString below, which stores the
                // nested JSON text under "local" as well.
                if ("local" == key) {
                    val json = obj.getJSONObject(key)
                    row = json.getInt("row")
                    col = json.getInt("col")
                    num = json.getInt("num")
                    sceneResult.putExtra("row", row)
                    sceneResult.putExtra("col", col)
                    sceneResult.putExtra("num", num)
                    Log.d("walleve_sdk", "position : $result")
                }
                sceneResult.putExtra(key, obj.getString(key))
            }
            // Logs the Intent in URI form, decoded, for diagnosis.
            Log.d("walleve_sdk", "sdk position run : " + Uri.decode(sceneResult.toUri(0)))
            if (null != ctx.get()) {
                val handler = Handler(ctx.get()!!.mainLooper)
                handler.post { sceneListener?.onExecutePosition(sceneResult) }
            }
        } catch (e: Exception) {
            Log.e("walleve_sdk", "notify position err : " + Log.getStackTraceString(e))
        }
    }

    /**
     * Synchronized together with unregisterScene so that the enable message and the sceneListener
     * update happen in a consistent order. Only one scene listener is held, and the latest
     * registration replaces the earlier one.
     */
    @Synchronized
    override fun registerScene(value: ISceneApiListener, type: WalleveApi.WindowType, sceneId: String) {
        bindService()
        callApi("sceneEnable", "{\"isOpen\":\"true\",\"type\":\"${type.name}\",\"sceneId\":\"$sceneId\"}")
        sceneListener = value
    }

    @Synchronized
    override fun unregisterScene(sceneId: String) {
        Log.d("walleve_sdk", "hot unRegisterScene")
        // No type is sent when closing. Only the first ISceneApiListener found in listenerArray is
        // removed before the method returns.
        callApi("sceneEnable", "{\"isOpen\":\"false\",\"sceneId\":\"$sceneId\"}")
        sceneListener = null
        val controlItr = listenerArray.iterator()
        while (controlItr.hasNext()) {
            val control = controlItr.next()
            if (control is ISceneApiListener) {
                controlItr.remove()
                return
            }
        }
    }

    override fun updateListenerScene(value: ISceneApiListener) {
        sceneListener = value
    }

    /**
     * An empty guideWord leaves the replacement list empty. switch_count is the
     * total number of switches: for example, count 2 with 3 words gives 6.
     */
    override fun showAiGuiUi(guideWord: Array<String>, duration: Int, count: Int) {
        // Each word is quoted and the words are joined with commas, so ["a","b"] becomes "a","b"
        // inside the replacement array.
        val sb = StringBuilder()
        for (guide in guideWord) {
            sb.append("\"").append(guide).append("\"").append(",")
        }
        if (sb.isNotEmpty()) {
            sb.delete(sb.length - 1, sb.length)
        }
        val json = """{"msgType":"aiGuide","data":{"type":"guide_word","pattern":["唤醒我说*"],"replacement":[$sb],"switch_interval":$duration,"switch_count":${count * guideWord.size}}}"""
        sendMessage(json)
    }

    override fun hideAiGuiUi() {
        val json = """{"msgType":"aiGuide","data":{"type":"hide_vui","pattern":["唤醒我说*"],"replacement":[],"switch_interval":0,"switch_count":0}}"""
        sendMessage(json)
    }

    /**
     * Binds to an explicitly named service component. It returns false when the Context is gone or
     * binding throws, and otherwise returns what bindService returns. Connection results arrive
     * later through connection.
     */
    override fun bindService(): Boolean {
        val service = Intent("com.walleve.scene.post")
        service.component = ComponentName(
            "com.ralsadex.walleve", "com.ralsadex.thirdapi.api.ThirdApiService"
        )
        try {
            val context = ctx.get()
            return context?.bindService(service, connection, Context.BIND_AUTO_CREATE) ?: false
        } catch (e: Exception) {
            Log.e("walleve_sdk", "bindService error : " + Log.getStackTraceString(e))
        }
        return false
    }

    /**
     * Unbinding with a connection that is not bound throws IllegalArgumentException on Android, so
     * it is caught and logged here.
     */
    override fun unbindService() {
        try {
            ctx.get()?.unbindService(connection)
        } catch (e: Exception) {
            Log.e("walleve_sdk", "unbindService third service exception " + Log.getStackTraceString(e))
        }
    }

    /**
     * Behaves the same as unbindService; only the log text differs.
     */
    override fun release() {
        try {
            ctx.get()?.unbindService(connection)
        } catch (e: Exception) {
            Log.e("walleve_sdk", "unbindService error : " + Log.getStackTraceString(e))
        }
    }

    override fun showSchedulerWindow(windowId: String?, scheduler: String?, priority: Int, flags: Int, strategy: Int) {
        // TextUtils.isEmpty rejects both null and "", so neither one reaches the service.
        if (TextUtils.isEmpty(windowId)) {
            throw IllegalArgumentException("windowId is null")
        }
        val json =
            "{\"msgType\":\"schedulerWindow\",\"data\":{\"type\":\"showSchedulerWindow\",\"windowId\":\"$windowId\",\"scheduler\":\"$scheduler\",\"priority\":$priority,\"flags\":$flags,\"strategy\":$strategy}}"
        sendMessage(json)
    }

    override fun notifySchedulerHideWindow(windowId: String?) {
        if (TextUtils.isEmpty(windowId)) {
            throw IllegalArgumentException("windowId is null")
        }
        val json =
            "{\"msgType\":\"schedulerWindow\",\"data\":{\"type\":\"notifySchedulerHideWindow\",\"windowId\":\"$windowId\"}}"
        sendMessage(json)
    }

    override fun startFarFieldAsr() {
        callApi("startFarFieldAsr", "")
    }

    /**
     * Builds the answer to the service's "requestScene" action. It asks sceneListener for its
     * scene description and stores that description's "_scene" value for later scene and position
     * Intents.
     */
    private fun queryScene(): String {
        val obj = JSONObject()
        obj.put("sceneid", pkg)
        obj.put("_objhash", objHash)
        var query: String?

        query = sceneListener?.onQuery()

        try {
            // A null or non-JSON query, or one without "_scene", throws here. The error is logged,
            // scene keeps its old value, and building the reply continues.
            scene = JSONObject(query!!).getString("_scene")
        } catch (e: Exception) {
            Log.e("walleve_sdk", "query scene err : " + Log.getStackTraceString(e))
        }
        // sceneinfo is added only for a non-empty query; otherwise the reply holds only sceneid
        // and _objhash.
        if (!TextUtils.isEmpty(query)) {
            obj.put("sceneinfo", query)
        } else {
            Log.d("walleve_sdk", "The scene query is null.")
        }
        return obj.toString()
    }

    private fun requestOfflineWord() {
        val handler = Handler(ctx.get()!!.mainLooper)
        handler.post { runningListener?.requestOfflineWords() }
    }

    private fun notifyFarSwitchStatus(result: String) {
        val handler = Handler(ctx.get()!!.mainLooper)
        // Kotlin's toBoolean is true only for "true", ignoring case, so any other status value
        // reports false.
        handler.post { runningListener?.farSwitchStatus(result.toBoolean()) }
    }

    private fun executeMsgQueue() {
        // Sends the queued calls oldest first and removes each entry after it is sent.
        val itr = methodQueue.iterator()
        while (itr.hasNext()) {
            val method = itr.next()
            callApi(method.methodName, method.methodBody)
            itr.remove()
        }
    }

    /**
     * When unbound, the request is saved and a bind is started; executeMsgQueue sends it once
     * connected. When bound, a failed remote call is logged and is neither queued nor retried.
     */
    private fun callApi(methodName: String?, methodBody: String?) {
        // queue the wait execute method call
        if (null == thirdApi) {
            methodQueue.addLast(WalleveApi.MethodEntity(methodName, methodBody))
            bindService()
            Log.w("walleve_sdk", "connection wait...")
            return
        }
        Log.d("walleve_sdk", "callApi real $methodName  -- $methodBody  connection : $this")
        try {
            thirdApi?.doApiAction(methodName, methodBody)
        } catch (e: Exception) {
            Log.e("walleve_sdk", "callApi error : " + Log.getStackTraceString(e))
        }
    }

    /**
     * Gives no waiting: while unbound it starts a bind and returns the "waitingConnect" marker at
     * once, without queuing. Exceptions from the remote call go to the caller.
     */
    private fun callApiSync(methodName: String?, methodBody: String?): String? {
        return if (null == thirdApi) {
            bindService()
            "waitingConnect"
        } else {
            thirdApi?.doApiAction(methodName, methodBody)
        }
    }

    /**
     * Stub given to the service. It refers to the connection only weakly, so if the connection has
     * been collected every action is ignored.
     */
    private class AICallback(value: HotConnection) : IThirdApiCallbackV3.Stub() {
        val conn: WeakReference<HotConnection>

        init {
            conn = WeakReference(value)
        }

        /**
         * Runs on a binder thread. The return value goes back to the service: "" for most actions,
         * and a real answer for sendQuery, requestScene and voiceWakeUp.
         */
        override fun sendAction(url: String?, data: String?): String? {
            Log.d("walleve_sdk", "hand ai action $url  ${(url == "sendQuery")} data $data")
            when (url) {
                "ttsStatus" -> try {
                    conn.get()?.notifyTTSStatus(data!!)
                } catch (e: Exception) {
                    Log.e("walleve_sdk", "tts status err : " + Log.getStackTraceString(e))
                }
                "aiAudio" -> conn.get()?.notifyAudioSwitch(data!!)
                "sendThirdData" -> conn.get()?.notifyThirdData(data!!)
                "onAcceptedQuery" -> conn.get()?.notifyAcceptQueries(data!!)
                "sendQuery" -> {
                    Log.d("walleve_sdk", "notify sendQuery.... $data")
                    // toString on a nullable value gives "null" when the connection is gone.
                    return conn.get()?.notifySendQuery(data!!).toString()
                }
                "aiSettingDataChanged" -> conn.get()?.notifyAiSettingChanged(data)
                "sceneCallback" -> conn.get()?.notifyScene(data!!)
                "positionCallback" -> conn.get()?.notifyPosition(data!!)
                "requestScene" -> return conn.get()?.queryScene()
                "showWindow" -> conn.get()?.notifyShowWindow(data!!)
                "hideWindow" -> conn.get()?.notifyHideWindow(data!!)
                "notifyCirSupport" -> {
                    // Stores the circulation support flag and passes it on to the cast listener. A
                    // null data value throws at the !!, and the exception is not caught here.
                    conn.get()?.supportCirculation = data!!.toBoolean()
                    conn.get()?.castStatusListener?.supportCastScreen(data.toBoolean())
                }
                "notifyCirResult" -> conn.get()?.castStatusListener?.notifyResultStatus(data ?: "{\"code\":500,\"message\":\"服务异常\"}")
                "requestOfflineWord" -> {
                    conn.get()?.requestOfflineWord()
                }
                "farSpeechSwitchStatus" -> {
                    conn.get()?.notifyFarSwitchStatus(data!!)
                }
                "sendMessage" -> {
                    // Key up and key down messages toggle the scene icon, and every other message
                    // text is passed to the running listener.
                    if ("voiceKeyDown" == data) {
                        conn.get()?.sceneListener?.onShowIcon()
                    } else if ("voiceKeyUp" == data) {
                        conn.get()?.sceneListener?.onHideIcon()
                    } else {
                        conn.get()?.runningListener?.handleMessage(data)
                    }
                }
                "voiceKeyEvent" -> {
                    try {
                        val jsonObject = JSONObject(data)
                        val wordId = jsonObject.getString("voiceKey")
                        // For a wake-up event, the reply tells the service whether the running
                        // listener accepted it. The reply is "false" when there is no running
                        // listener or the connection is gone. A JSON error goes to the catch, and
                        // the reply falls through to "".
                        if ("voiceWakeUp" == wordId) {
                            var acceptWork = false
                            if (conn.get()?.runningListener != null) {
                                val sessionId = jsonObject.getString("sessionId")
                                val sound = jsonObject.getInt("soundPressure")
                                val sirius = jsonObject.getDouble("wakeupAngle").toFloat()

                                acceptWork = conn.get()?.runningListener?.voiceWakeUp(sessionId, sound, sirius) == true
                            }
                            return acceptWork.toString()
                        } else if ("voiceSleep" == wordId) {
                            conn.get()?.runningListener?.voiceSleep()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            return ""
        }
    }
}
