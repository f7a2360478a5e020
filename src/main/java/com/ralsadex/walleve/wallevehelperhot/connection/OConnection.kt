/*
 * Connects the SDK to the voice assistant through two bound services: a scene service reached as
 * IScene through connection, and a control service reached as IThirdApi through thirdApiConnect.
 * connectFlag decides what bindService binds. Bit 1 is set by registerControl and selects the
 * control service; bit 2 is set by registerScene and selects the scene service. When isAI16 is
 * true nothing is bound and scenes go through TScene instead. Control calls made while their proxy
 * is null are saved as MethodEntity items in methodQueue, a bind is started, and
 * executeSceneMsgQueue replays them once either service connects. Events come back through
 * sceneCallback and ThirdCallback, and many other API methods here only log.
 */
package com.ralsadex.walleve.wallevehelperhot.connection

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import com.ralsadex.walleve.IScene
import com.ralsadex.walleve.ISceneCallback
import com.ralsadex.walleve.wallevehelperhot.WalleveApi
import com.ralsadex.walleve.wallevehelperhot.ai1_6.TScene
import com.ralsadex.walleve.wallevehelperhot.listener.castscreen.ICastScreenStatusListener
import com.ralsadex.walleve.wallevehelperhot.listener.control.IPermission
import com.ralsadex.walleve.wallevehelperhot.listener.scene.ISceneApiListener
import com.thirdapi.IThirdApi
import java.lang.ref.WeakReference
import java.util.LinkedList
import org.json.JSONObject

/**
 * Action strings for IThirdApi calls; the methods below pass the same values as inline literals,
 * so renaming an action means changing both places.
 */
private const val QUERY_INPUT = "com.ralsadex.walleve.input.query"
private const val A200_SEND_RESULT = "com.ralsadex.walleve.a200.nlu"
private const val AI_AUDIO = "com.ralsadex.walleve.aiaudio"
private const val STOP_TTS = "com.ralsadex.walleve.stoptts"
private const val PLAY_TTS = "com.ralsadex.walleve.playtts"
private const val PERMISSION_AUDIO = "com.ralsadex.walleve.audio.permission"
private const val PERMISSION_TTS = "com.ralsadex.walleve.tts.permission"

/**
 * Names stored in MethodEntity.methodName; executeSceneMsgQueue matches the same strings inline
 * when it replays the queue.
 */
private const val METHOD_SET_AI_AUDIO = "setAiAudioFun"
private const val METHOD_PLAY_TTS = "playTTS"
private const val METHOD_STOP_TTS = "stopTTS"
private const val METHOD_INPUT_QUERY = "inputQuery"
private const val WA_CONNECT = "com.ralsadex.walleve.third.api"
private const val METHOD_SEND_MESSAGE = "sendMessage"

class OConnection : AbsConnection {
    /**
     * Scene service proxy, set in connection.onServiceConnected and cleared on disconnect, binder
     * death and unregisterScene; while it is null, sendMessage queues instead of sending.
     */
    private var sceneServer: IScene? = null
    /**
     * Created only when isAI16 is true, the case in which bindService binds nothing and
     * registerScene/unregisterScene drive this object instead.
     */
    private val xiriScene: TScene?
    private var connectFlag = 0
    /**
     * Control service proxy from thirdApiConnect; while null, playTTS, stopTTS, inputQuery and
     * setAiAudio queue their call and rebind, while sendNLUResult drops its call.
     */
    private var thirdApi: IThirdApi? = null

    /**
     * Calls waiting for a service, oldest first; an entity is added only if MethodEntity equality
     * finds no match, and executeSceneMsgQueue empties the queue on connect.
     */
    private val methodQueue = LinkedList<WalleveApi.MethodEntity>()

    constructor(ctx: WeakReference<Context>) : super(ctx) {
        // ctx.get()!! throws if the Context is already gone when isAI16 is true.
        xiriScene = if (isAI16) TScene(ctx.get()!!) else null
    }

    override fun notifyTTSStatus(result: String?) {
        // A new main-looper Handler is made on each call so listener callbacks run on the UI
        // thread; ctx must still hold a Context or the !! throws.
        val handler = Handler(ctx.get()!!.mainLooper)
        if (result != null) {
            // Only these four status names reach ttsListener; null or any other string is ignored.
            // ttsListener is read when the post runs, so a listener cleared in between receives
            // nothing.
            when (result) {
                "onError" -> {
                    handler.post { ttsListener?.onError() }
                    Log.d("walleve_sdk", "oScon onError ")
                }
                "onStart" -> {
                    handler.post { ttsListener?.onStart() }
                    Log.d("walleve_sdk", "oScon Start ")
                }
                "onCancel" -> {
                    handler.post { ttsListener?.onCancel() }
                    Log.d("walleve_sdk", "oScon onCancel ")
                }
                "onFinish" -> {
                    handler.post { ttsListener?.onFinish() }
                    Log.d("walleve_sdk", "oScon onFinish ")
                }
            }
        }
    }

    /**
     * This and the notify methods that follow have no counterpart on this service and only log.
     */
    override fun notifyAudioSwitch(result: String?) { Log.d("walleve_sdk", "该版本语音不支持该功能") }

    override fun notifyThirdData(result: String?) {
        Log.d("walleve_sdk", "该版本语音不支持该功能")
    }

    override fun notifyAiSettingChanged(result: String?) {
        Log.d("walleve_sdk", "not support notifyAiSettingChanged")
    }
    override fun isSupportWebAsr(): Boolean {
        return false
    }

    override fun notifyAcceptQueries(query: String?) {
        Log.d("walleve_sdk", "not support notifyAcceptQueries")
    }

    override fun notifyShowWindow(windowId: String?) {
        Log.d("walleve_sdk", "not support notifyShowWindow")
    }

    override fun notifyHideWindow(windowId: String?) {
        Log.d("walleve_sdk", "not support notifyHideWindow")
    }

    override fun <T : IPermission> registerControl(value: T) {
        // connectFlag is a bit set: 1 is the control service, 2 is the scene service. For example,
        // registerControl followed by registerScene gives 1 or 2 = 3, and unRegisterControl's "and
        // 2" then leaves 2.
        connectFlag = connectFlag or 1
        bindService()
        // -1: permission not yet queried, keep the listener until the third api is connected
        if (permission == -1) {
            // The listener is held until thirdApiConnect.onServiceConnected runs
            // realRegisterControl on it and removes it; the same listener is held only once.
            if (!listenerArray.contains(value)) {
                listenerArray.add(value)
            }
        } else {
            realRegisterControl(value)
        }
    }

    @Throws(RemoteException::class)
    override fun unRegisterControl() {
        // Keeps only bit 2, so later bindService calls skip the control service; the existing
        // binding stays until unbindService.
        connectFlag = connectFlag and 2
        if (thirdApi != null) {
            thirdApi?.unregisterCallback(thirdCallback)
        }
    }

    override fun playTTS(tts: String) {
        // When not connected, the call is queued once and a bind is started. bindService reaches
        // the control service only if registerControl has set bit 1. Remote errors after
        // connecting are only logged.
        if (thirdApi == null) {
            val entity = WalleveApi.MethodEntity("playTTS", tts)
            if (!methodQueue.contains(entity)) {
                Log.w("walleve_sdk", "add play tts $tts")
                methodQueue.add(entity)
            }
            bindService()
            return
        }
        try {
            thirdApi?.doActionWithParam("com.ralsadex.walleve.playtts", tts)
            Log.d("walleve_sdk", "play o scene tts $tts")
        } catch (e: java.lang.Exception) {
            Log.e("walleve_sdk", "play tts err ", e)
        }
    }

    override fun playTtsWithGuide(tts: String, guide: String?) {
        // guide is not forwarded; only tts is played.
        playTTS(tts)
    }

    override fun stopTTS() {
        if (thirdApi == null) {
            val entity = WalleveApi.MethodEntity("stopTTS", "")
            if (!methodQueue.contains(entity)) {
                Log.w("walleve_sdk", "add stop tts")
                methodQueue.add(entity)
            }
            bindService()
            return
        }
        try {
            Log.d("walleve_sdk", "stop tts o scene")
            thirdApi?.doAction("com.ralsadex.walleve.stoptts")
        } catch (e: java.lang.Exception) {
            Log.e("walleve_sdk", "stop tts err ", e)
        }
    }

    /**
     * queryFrom 为 query 来源
     */
    override fun inputQuery(query: String, queryFrom: String) {
        // Packed into JSON before queueing so the replay sends the same payload. For example,
        // query "open settings" and queryFrom "remote" give {"query":"open
        // settings","source":"remote"}.
        val toJson1: String = JSONObject()
            .put("query", query)
            .put("source", queryFrom)
            .toString()
        if (thirdApi == null) {
            val entity = WalleveApi.MethodEntity("inputQuery", toJson1)
            if (!methodQueue.contains(entity)) {
                Log.d("walleve_sdk", "add inputQuery in queue")
                methodQueue.add(entity)
            }
            bindService()
            return
        }
        realInputQuery(toJson1)
    }

    /**
     * Sends an already built JSON payload; both inputQuery and the queue replay use it.
     */
    private fun realInputQuery(data: String) {
        try {
            thirdApi?.doActionWithParam("com.ralsadex.walleve.input.query", data)
        } catch (e: java.lang.Exception) {
            Log.e("walleve_sdk", "input query err : ", e)
        }
    }

    override fun inputQueryWithoutUi(query: String, queryFrom: String) {
        Log.d("walleve_sdk", "old AppVersion not support!")
    }

    override fun setAiAudio(isEnable: Boolean) {
        if (thirdApi == null) {
            // Stored as the text "true" or "false"; executeSceneMsgQueue turns it back into a
            // Boolean with toBoolean.
            val entity = WalleveApi.MethodEntity("setAiAudioFun", isEnable.toString())
            if (!methodQueue.contains(entity)) {
                Log.d("walleve_sdk", "add ai audio in queue")
                methodQueue.add(entity)
            }
            bindService()
            return
        }
        if (thirdApi != null) {
            try {
                thirdApi?.doActionWithParam1(
                    "com.ralsadex.walleve.aiaudio",
                    isEnable.toString()
                )
            } catch (e: java.lang.Exception) {
                Log.e("walleve_sdk", "audio  err ", e)
            }
        }
    }

    override fun sendMessage(json: String) {
        // Goes to the scene service (sceneServer), not the control service.
        if (ctx.get() != null && sceneServer != null) {
            if (sceneServer == null) return
            try {
                sceneServer?.sendMessageToAi(json)
            } catch (e: java.lang.Exception) {
                Log.e("walleve_sdk", "send o message err : ", e)
            }
            return
        }
        // With no Context the message is dropped. Otherwise it is queued and a bind is started,
        // but bindService binds the scene service only after registerScene has set bit 2, so the
        // message waits until then.
        if (ctx.get() != null && sceneServer == null) {
            val entity = WalleveApi.MethodEntity("sendMessage", json)
            if (!methodQueue.contains(entity)) {
                methodQueue.add(entity)
            }
            bindService()
        }
    }

    override fun setFarSpeechSwitch(enable: Boolean) {
        Log.w("walleve_sdk", "AI version not support!")
    }

    override fun requestFarSwitchStatus() {
        Log.w("walleve_sdk", "AI version not support!")
    }

    override fun sendNLUResult(json: String) {
        run {
            // Not queued: if no control service is connected, the result is dropped.
            if (thirdApi != null) {
                try {
                    thirdApi?.doActionWithParam("com.ralsadex.walleve.a200.nlu", json)
                } catch (e: java.lang.Exception) {
                    Log.d("walleve_sdk", "send the nlu result $json")
                }
            }
        }
    }

    override fun arbitrationResult(sessionID: String, result: Boolean) {
        Log.w("walleve_sdk", "AI version not support!")
    }

    override fun clickSettingItem(itemId: String): String {
        Log.w("walleve_sdk", "AI version not support!")
        return ""
    }
    override fun getAiSettingData(itemId: String, deep: Int) = ""

    override fun setOfflineMode(mode: Int) {
        Log.w("walleve_sdk", "AI version not support!")
    }

    override fun showAiInfoVersion() {
        Log.w("walleve_sdk", "AI version not support!")
    }

    override fun upgradeOfflineWords(words: String) {
        Log.w("walleve_sdk", "AI version not support!")
    }

    override fun getProjectionDevice(): String {
        Log.w("walleve_sdk", "AI version not support!")
        return ""
    }

    override fun projection(targetDeviceId: String) {
        Log.w("walleve_sdk", "AI version not support!")
        val castStatusListener: ICastScreenStatusListener? =
            castStatusListener
        castStatusListener?.notifyResultStatus("not support");
    }

    override fun registerFlowInfo(dataType: String, flowInfo: String): String {
        Log.w("walleve_sdk", "AI version not support!")
        return "{}"
    }

    override fun unregisterFlowInfo(dataType: String): String {
        Log.w("walleve_sdk", "AI version not support!")
        return "{}"
    }

    override fun start() {
        Log.w("walleve_sdk", "AI version not support!")
    }

    override fun onRecordData(buffer: ByteArray, length: Int): String {
        Log.w("walleve_sdk", "AI version not support!")
        return "-1"
    }

    override fun onRecordEnd() {
        Log.w("walleve_sdk", "AI version not support!")
    }

    override fun onRecordError() {
        Log.w("walleve_sdk", "AI version not support!")
    }

    override fun cancel() {
        Log.w("walleve_sdk", "AI version not support!")
    }

    override fun notifyScene(result: String?) {
        // With no listener there is nothing to deliver, so the JSON is not parsed.
        sceneListener ?: return
        try {
            // Copies the JSON into Intent extras, skipping _objhash and package. index, position
            // and offset become Int extras and the rest become Strings. For example,
            // {"_objhash":"a","index":2,"name":"tv"} gives _scene=current scene, index=2 and
            // name="tv". A null result throws here and is only logged.
            val obj = JSONObject(result!!)
            val intent = Intent()
            intent.putExtra("_scene", scene)
            for (key in obj.keys()) {
                if ("_objhash" != key && "package" != key) {
                    if ("index" == key || "position" == key || "offset" == key) {
                        intent.putExtra(key, obj.getInt(key))
                    } else {
                        intent.putExtra(key, obj.getString(key))
                    }

                }
            }
            val handler = Handler(ctx.get()!!.mainLooper)
            // sceneListener is read again on the main thread, so an unregister between the post
            // and the run drops the call.
            handler.post(Runnable {
                val sceneListener = sceneListener ?: return@Runnable
                sceneListener.onExecuteScene(intent)
            })

        } catch (e: java.lang.Exception) {
            Log.e("walleve_sdk", "notify scene err", e)
        }
    }

    /**
     * Overload for an already built Intent; it posts the Intent to the same listener on the main
     * looper without parsing.
     */
    fun notifyScene(intent:Intent) {
        try {
            val handler = Handler(ctx.get()!!.mainLooper)
            handler.post(Runnable {
                val sceneListener = sceneListener ?: return@Runnable
                sceneListener.onExecuteScene(intent)
            })

        } catch (e: java.lang.Exception) {
            Log.e("walleve_sdk", "notify scene err", e)
        }
    }

    override fun notifyPosition(result: String?) {
        sceneListener ?: return
        try {
            // For each key except _objhash and package, row, col and num come from the "local"
            // value when isAI2X is true, or from the whole result otherwise; each kept key is also
            // added as a String extra. For example, with isAI2X and
            // {"local":"{\"row\":1,\"col\":2,\"num\":3}"}, the Intent gets row=1, col=2, num=3 and
            // local as text. A missing row, col or num throws and is logged below.
            val obj = JSONObject(result)
            val intent = Intent()
            intent.putExtra("_scene", scene)
            for (key in obj.keys()) {
                if ("_objhash" != key && "package" != key) {
                    if ("local" == key || !isAI2X) {
                        val local = if (isAI2X) obj.getString(key) else result!!
                        val pos = JSONObject(local)
                        val row = pos.getInt("row")
                        val col = pos.getInt("col")
                        val num = pos.getInt("num")
                        intent.putExtra("row", row)
                        intent.putExtra("col", col)
                        intent.putExtra("num", num)
                    }
                    intent.putExtra(key, obj.getString(key))
                }
            }
            Log.d("walleve_sdk", "sdk position run : " + Uri.decode(intent.toUri(0)))
            // If the Context is gone, the Intent has been built but nothing is posted.
            if (ctx.get() == null) {
                return
            }
            val handler = Handler(ctx.get()!!.mainLooper)
            handler.post(Runnable {
                val sceneListener = sceneListener ?: return@Runnable
                sceneListener.onExecutePosition(intent)
            })
        } catch (e: java.lang.Exception) {
            Log.e("walleve_sdk", "notify position err ", e)
        } catch (e: Throwable) {
            Log.e("walleve_sdk", "notify position err ", e)
        }

    }

    override fun registerScene(
        value: ISceneApiListener,
        type: WalleveApi.WindowType,
        sceneId: String
    ) {
        // xiriScene is non-null only when isAI16 is true; in that case bindService below returns
        // without binding and TScene carries the scene.
        xiriScene?.init(SceneListenerAdapter(value, this), ScenePositionListener())
        connectFlag = connectFlag or 2
        sceneListener = value
        // If already connected, the callback is registered now; otherwise
        // connection.onServiceConnected registers it because bit 2 is set.
        if (sceneServer != null) {
            sceneServer?.registerCallback(sceneCallback)
            Log.d("walleve_sdk", "old registerScene")
            return
        }
        bindService()
    }

    override fun unregisterScene(sceneId: String) {
        xiriScene?.release()
        // Keeps only bit 1, so later binds skip the scene service.
        connectFlag = connectFlag and 1
        if (sceneServer != null) {
            sceneServer?.unregisterCallback(sceneCallback)
        }
        sceneListener = null
        sceneServer = null
        try {
            Log.d("walleve_sdk", "old unRegisterScene")
            // unbindService throws IllegalArgumentException when the connection is not bound, for
            // example on a second call; the error is caught and logged.
            ctx.get()?.unbindService(connection)
        } catch (e: java.lang.Exception) {
            Log.e("walleve_sdk", "bind scene Service error : $e")
        }
    }

    override fun updateListenerScene(value: ISceneApiListener) {
        // Swaps the listener without touching the binding or the remote callback.
        sceneListener = value
    }

    /**
     * Runs when the scene service process dies; it drops the proxy so the next sendMessage queues
     * and rebinds.
     */
    override val deathRecipient = IBinder.DeathRecipient {
        try {
            if (sceneServer != null) {
                sceneServer?.unregisterCallback(sceneCallback)
            }
        } catch (e: java.lang.Exception) {
            Log.e("walleve_sdk", Log.getStackTraceString(e))
        }
        sceneServer = null
    }
    /**
     * Binder stub that the scene service calls into. Its methods run on a binder thread:
     * notifyScene and notifyPosition post to the main looper, but sendExtra calls runningListener
     * directly on that thread.
     */
    private val sceneCallback: ISceneCallback.Stub = object : ISceneCallback.Stub() {
        @Throws(RemoteException::class)
        override fun requestQuery(): String {
            val `object` = JSONObject()
            // Reply shape is {"_objhash":objHash,"sceneinfo":"listener's onQuery text"}; sceneinfo
            // is stored as a string, not as a nested object.
            `object`.put("_objhash", objHash)
            val listener: ISceneApiListener? = sceneListener
            var scene: String? = null
            if (listener != null) {
                scene = listener.onQuery()
            }
            try {
                // Remembers the _scene name so later notifyScene and notifyPosition Intents carry
                // it. For example, onQuery returning {"_scene":"home"} sets scene to "home". If
                // the listener is missing or its text lacks _scene, the previous name is kept and
                // the error is logged.
                val sceneObj = JSONObject(scene!!)
                val sceneName = sceneObj.getString("_scene");
                this@OConnection.scene = sceneName
            } catch (e: Exception) {
                Log.e("walleve_sdk", "query scene err : ${Log.getStackTraceString(e)}")
            }
            if (!TextUtils.isEmpty(scene)) {
                `object`.put("sceneinfo", scene)
            } else {
                Log.d("walleve_sdk", "The scene query is null.")
            }
            return `object`.toString()
        }

        override fun sendExtra(msgJson: String?) {
            Log.d("walleve_sdk", "sendExtra $msgJson")
            // Key messages also change voice state: voiceKeyUp calls voiceSleep, and voiceKeyDown
            // wakes with an empty session, -1 pressure and 0 angle. Every message, these included,
            // then goes to handleMessage.
            if ("voiceKeyUp" == msgJson) {
                runningListener?.voiceSleep()
            } else if ("voiceKeyDown" == msgJson) {
                runningListener?.voiceWakeUp("", -1, 0f)
            }
            runningListener?.handleMessage(msgJson)
        }

        override fun executeLocationQuery(resultJson: String?) {
            notifyPosition(resultJson)
        }

        override fun executeSceneQuery(resultJson: String?) {
            notifyScene(resultJson)
        }

        // Dynamic query results are ignored on this connection.
        override fun executeDynamicQuery(resultJson: String?) {}
    }
    override val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            try {
                if (sceneServer != null) {
                    sceneServer?.unregisterCallback(sceneCallback)
                }
            } catch (e: java.lang.Exception) {
                Log.e("walleve_sdk", Log.getStackTraceString(e))
            }
            sceneServer = null
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The proxy is stored even when no scene is registered, so sendMessage can use it; the
            // callback is added only when bit 2 is set.
            sceneServer = IScene.Stub.asInterface(service)
            if (connectFlag and 2 == 2) {
                Log.d(
                    "walleve_sdk",
                    "registerCallback sceneCallback " + (sceneServer != null).toString() + " "
                )
                sceneServer?.registerCallback(sceneCallback)
            }
            // Watches for the service process dying, then replays queued calls now that a proxy
            // exists; control calls that still need thirdApi are queued again.
            service?.linkToDeath(deathRecipient, 0)
            executeSceneMsgQueue()
        }
    }

    override fun showAiGuiUi(guideWord: Array<String>, duration: Int, count: Int) {
        Log.w("walleve_sdk", "AI version not support!")
    }

    override fun acceptQuery(acceptQueries: Array<String>, monitorQueries: Array<String>) {
        Log.w("walleve_sdk", "acceptQuery not support!")
    }

    override fun showSchedulerWindow(
        windowId: String?,
        scheduler: String?,
        priority: Int,
        flags: Int,
        strategy: Int
    ) {
        Log.w("walleve_sdk", "showSchedulerWindow not support!")
    }

    override fun notifySchedulerHideWindow(windowId: String?) {
        Log.w("walleve_sdk", "showSchedulerWindow not support!")
    }

    override fun startFarFieldAsr() {
        Log.w("walleve_sdk", "startFarFieldAsr not support!")
    }

    override fun hideAiGuiUi() {
        Log.w("walleve_sdk", "hideAiGuiUi not support!")
    }

    /**
     * Returns whether the binds it tried succeeded; with no flag bits set, nothing is bound and
     * true is returned.
     */
    override fun bindService(): Boolean {
        // When isAI16 is true, no service is bound at all and TScene handles scenes.
        if (isAI16) {
            return true
        }

        var flag = true
        if (connectFlag and 2 == 2) {
            Log.d("walleve_sdk", "old bind scene")
            val intent = Intent("com.walleve.scene.post")
            intent.component =
                ComponentName("com.ralsadex.walleve", "com.ralsadex.localserver.SceneService")
            // 旧版 场景
            try {
                flag = ctx.get()?.bindService(
                    intent, connection,
                    Context.BIND_AUTO_CREATE
                ) == true
            } catch (e: Exception) {
                Log.e("walleve_sdk", "bind scene Service error : $e")
            }
        }
        if (connectFlag and 1 == 1) {
            val tts = Intent("com.ralsadex.walleve.third.api")
            Log.d("walleve_sdk", "old bind control")
            tts.component =
                ComponentName("com.ralsadex.walleve", "com.ralsadex.localserver.thirdapi.ThirdApiService")
            try {
                // The control service is bound only if the scene bind succeeded or was not tried.
                // For example, connectFlag 3 with a failed scene bind returns false and leaves the
                // control service unbound.
                if (flag) {
                    flag = ctx.get()?.bindService(
                        tts, thirdApiConnect,
                        Context.BIND_AUTO_CREATE
                    ) == true
                }

            } catch (e: Exception) {
                Log.e("walleve_sdk", "bind ThirdAPIManager Service error : $e")
            }
            Log.d("waidl", " ThirdAPIManager  bindServer : start ")
        }
        Log.d("waidl", " ThirdAPIManager  bindServer : start  " + flag + " ")
        return flag
    }

    override fun unbindService() {
        // Each unbind has its own try, so a failure in the first does not skip the second.
        try {
            ctx.get()?.unbindService(connection)
        } catch (e: Exception) {
            Log.e("walleve_sdk", "bind scene Service error : $e")
        }
        try {
            ctx.get()?.unbindService(thirdApiConnect)
        } catch (e: Exception) {
            Log.e("walleve_sdk", "bind scene Service error : $e")
        }
    }

    override fun release() {
        // Clearing all bits first means later bindService calls bind nothing, and a late scene
        // connect does not register the callback.
        connectFlag = 0
        unbindService()
    }
    private val thirdApiConnect: ServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            if (thirdApi != null) {
                // Undoes the linkToDeath made on connect before the proxy is dropped.
                thirdApi?.asBinder()?.unlinkToDeath(thirdDeathRecipient, 0)
            }
            thirdApi = null
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            thirdApi = IThirdApi.Stub.asInterface(service)
            service?.linkToDeath(thirdDeathRecipient, 0)
            try {
                // Queries TTS permission (bit 1) and audio permission (bit 8) and ORs each into
                // permission. A null or failed reply adds nothing and is logged, and an audio
                // failure is also reported to audioListener.
                if (thirdApi != null && thirdApi?.doAction1("com.ralsadex.walleve.tts.permission")!!) {
                    permission =permission or 1
                }
            } catch (e: Exception) {
                Log.e("walleve_sdk", "tts per err ${Log.getStackTraceString(e)}")
            }
            try {
                if (thirdApi != null && thirdApi?.doAction1("com.ralsadex.walleve.audio.permission")!!) {
                    permission =permission or 8
                }
            } catch (e: Exception) {
                Log.e("walleve_sdk", "audioPer per err ${Log.getStackTraceString(e)}")
                audioListener?.enableFailed("request permission err")
            }
            // Registers the listeners held back by registerControl, removing each one through the
            // iterator so the list can shrink during the loop.
            val itr = listenerArray.iterator()
            while (itr.hasNext()) {
                val listener = itr.next()
                realRegisterControl(listener)
                itr.remove()
            }
            // Events arrive through ThirdCallback after this; queued calls are replayed last, once
            // thirdApi is set.
            thirdApi?.registerCallback(thirdCallback)
            executeSceneMsgQueue()
        }
    }
    private val thirdDeathRecipient = IBinder.DeathRecipient {
        // When the service dies, later control calls queue and rebind instead of calling a dead
        // proxy.
        thirdApi = null
    }

    /**
     * Built from ctx and this connection; its notifyMessage turns incoming JSON into listener
     * calls.
     */
    private val thirdCallback = ThirdCallback(ctx, this)

    private fun executeSceneMsgQueue() {
        // Iterates a copy because each replayed method may add its entity back to methodQueue.
        // Entities are replayed in the order they were queued; unknown method names are removed
        // and dropped.
        val tem = LinkedList(methodQueue)
        for (entity in tem) {
            methodQueue.remove(entity)
            when (entity.methodName) {
                "stopTTS" -> stopTTS()
                "setAiAudioFun" -> setAiAudio(entity.methodBody?.toBoolean() ?: false)
                "playTTS" -> {
                    val body = entity.methodBody
                    playTTS(body!!)
                }
                "sendMessage" -> {
                    val body = entity.methodBody
                    sendMessage(body!!)
                }
                "inputQuery" -> {
                    val body = entity.methodBody
                    // Re-queued directly, without a new bind, while the control service is still
                    // missing.
                    if (thirdApi == null) methodQueue.add(entity) else realInputQuery(body!!);
                }
            }
        }
    }

    /**
     * o 版本没有该AI功能
     */
    override fun autoFarField() {
        Log.w("walleve_sdk", "autoFarField not support!")
    }
}
