/*
 * Holds one app's connection state to the com.ralsadex.walleve service and the listener slots the
 * app fills, while subclasses supply bindService, unbindService, connection and deathRecipient.
 * realRegisterControl sorts a listener by its runtime type into one slot. For gated types it
 * stores the listener only if checkPermission passes for that type's bit, and tells the listener
 * enableSuccess or enableFailed. notifySendQuery parses a query JSON and hands it to the stored
 * query listener. When a bind is lost, lostBind calls the subclass bindService on a background
 * thread until it returns true. The version flags are computed once, in init.
 */
package com.ralsadex.walleve.wallevehelperhot.connection

import android.content.Context
import android.content.ServiceConnection
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.IBinder
import android.util.Log
import com.ralsadex.walleve.wallevehelperhot.WalleveApi
import com.ralsadex.walleve.wallevehelperhot.connection.interf.IControlConn
import com.ralsadex.walleve.wallevehelperhot.connection.interf.ISceneConn
import com.ralsadex.walleve.wallevehelperhot.listener.castscreen.ICastScreenStatusListener
import com.ralsadex.walleve.wallevehelperhot.listener.control.IAcceptQueriesListener
import com.ralsadex.walleve.wallevehelperhot.listener.control.IAiSettingsListener
import com.ralsadex.walleve.wallevehelperhot.listener.control.IAudioListener
import com.ralsadex.walleve.wallevehelperhot.listener.control.INluListener
import com.ralsadex.walleve.wallevehelperhot.listener.control.IPermission
import com.ralsadex.walleve.wallevehelperhot.listener.control.IQueryHappenedListener
import com.ralsadex.walleve.wallevehelperhot.listener.control.IShowWindowListener
import com.ralsadex.walleve.wallevehelperhot.listener.control.IThirdDataListener
import com.ralsadex.walleve.wallevehelperhot.listener.control.ITtsListener
import com.ralsadex.walleve.wallevehelperhot.listener.control.IVoiceRunningListener
import com.ralsadex.walleve.wallevehelperhot.listener.scene.ISceneApiListener
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Base for a connection to the com.ralsadex.walleve service. It holds the listeners an app registers
 * and gates most of them behind the permission bit mask.
 */
abstract class AbsConnection internal constructor(internal val ctx: WeakReference<Context>) :
    IControlConn, ISceneConn {
    /**
     * Hash of the WeakReference wrapper, not of the Context, so two connections built from
     * different wrappers of one Context get different values.
     */
    protected val objHash = ctx.hashCode()
    protected var scene = ""
    /**
     * Reads the context at once, so construction throws NullPointerException if the referent has
     * already been cleared.
     */
    protected val pkg: String = ctx.get()!!.packageName

    protected val isAI2X: Boolean
    protected val isAI16: Boolean
    /**
     * Starts at -1, with all bits set, so checkPermission passes for every bit until a real mask
     * is assigned.
     */
    var permission = -1
    private val methodQueue = LinkedList<WalleveApi.MethodEntity>()
    protected val listenerArray = ArrayList<IPermission>()
    /**
     * Listener slots filled by realRegisterControl; a null slot means nothing is registered or
     * permission was refused.
     */
    var ttsListener: ITtsListener? = null
    var audioListener: IAudioListener? = null
    var thirdDataListener: IThirdDataListener? = null
    var queryListener: IQueryHappenedListener? = null
    var nluListener: INluListener? = null
    var sceneListener: ISceneApiListener? = null
    var aiSettingsListener: IAiSettingsListener? = null
    var showWindowListener: IShowWindowListener? = null
    var runningListener: IVoiceRunningListener? = null
    var castStatusListener: ICastScreenStatusListener? = null
    var acceptQueriesListener: IAcceptQueriesListener? = null
        set(value) {
            Log.d("walleve_sdk", "========set acceptQueriesListener======== $value")
            field = value
        }
    /**
     * Last arguments kept for acceptQuery; when both are set, registering an
     * IAcceptQueriesListener replays them.
     */
    var acceptQueriesAcceptArray: Array<String>? = null
    var acceptQueriesMonitorArray: Array<String>? = null
    var aiGuideKey: String? = null
        private set

    init {
        // Both checks read the com.ralsadex.walleve version code once, at construction. A missing
        // package or a lost context yields -99, which makes isAI16 true and isAI2X false.
        isAI2X = walleveVersion(ctx.get()) in 201021..999999
        isAI16 = walleveVersion(ctx.get()) < 0

    }

    /**
     * Returns the com.ralsadex.walleve version code, or -99 when the context is gone or the package is
     * not installed.
     */
    private fun walleveVersion(context: Context?): Int {
        if (context == null) return -99
        val packageManager = context.packageManager
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = packageManager.getPackageInfo("com.ralsadex.walleve", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return packageInfo?.run {
            versionCode
        } ?: -99
    }

    /**
     * The first matching is-branch wins, so a listener that implements several of these interfaces
     * fills only the earliest slot in this order. A gated slot is set to null when the check
     * fails, which drops any listener stored there before. Bits used: 1 TTS, 8 audio, 4 third
     * data, 128 show window, 2 query, 2048 accept queries.
     */
    protected fun <T : IPermission> realRegisterControl(value: T) {
        value.apply {
            when (this) {
                is ITtsListener -> { // tts 结果
                    ttsListener =
                        if (checkPermission(permission, 1)) {
                            enableSuccess()
                            Log.d("walleve_sdk", "tts listener register")
                            this
                        } else {
                            enableFailed("no permission")
                            null
                        }
                }
                is IAudioListener -> { //唤醒后的音流
                    audioListener =
                        if (checkPermission(permission, 8)) {
                            enableSuccess()
                            Log.d("walleve_sdk", "IAudioListener listener register")
                            this
                        } else {
                            enableFailed("no permission")
                            null
                        }
                }
                is IThirdDataListener -> { //云端数据 --
                    thirdDataListener = if (checkPermission(
                            permission,
                            4
                        )
                    ) {
                        enableSuccess()
                        Log.d("walleve_sdk", "tts IThirdDataListener register")
                        this
                    } else {
                        enableFailed("no permission")
                        null
                    }
                }
                is INluListener -> { // nlu 结果
                    // No permission check here, and no enable callback is sent for this type.
                    nluListener = this
                    Log.d("walleve_sdk", "tts INluListener register")
                }
                is IShowWindowListener -> {  // 窗口操作
                    Log.d("walleve_sdk", "IShowWindowListener register")
                    showWindowListener = if (checkPermission(
                            permission,
                            128
                        )
                    ) {
                        enableSuccess()
                        Log.d("walleve_sdk", "tts listener register")
                        this
                    } else {
                        enableFailed("no permission")
                        null
                    }
                }
                is IAiSettingsListener -> { // ai 配置
                    // Stored without a permission check but still told enableSuccess.
                    aiSettingsListener = this
                    Log.d("walleve_sdk", "IAiSettingsListener register")
                    enableSuccess()
                }
                is IQueryHappenedListener -> { // nlu + asr 结果
                    queryListener =
                        if (checkPermission(permission, 2)) {
                            enableSuccess()
                            Log.d("walleve_sdk", " IQueryHappenedListener register")
                            this
                        } else {
                            enableFailed("no permission")
                            null
                        }
                }
                is IVoiceRunningListener -> { //方案设置结果
                    runningListener = this
                    Log.d("walleve_sdk", "IVoiceRunningListener register")
                    runningListener?.apply {
                        enableSuccess()
                    }
                }
                is ICastScreenStatusListener -> { //投屏结果
                    castStatusListener = this
                    // Pushes the current supportCirculation flag to the new listener; no enable
                    // callback is made for this type.
                    supportCastScreen(supportCirculation)
                    Log.d("walleve_sdk", "ICastScreenStatusListener register")
                    Log.d("1", "")
                }
                is IAcceptQueriesListener -> { // 其他模块的aicall query 结果
                    //恢复接受query
                    if (acceptQueriesAcceptArray != null && acceptQueriesMonitorArray != null) {
                        // Runs before the permission check, so the saved arrays are replayed even
                        // when the listener itself is then refused.
                        acceptQuery(acceptQueriesAcceptArray!!, acceptQueriesMonitorArray!!)
                    }
                    Log.d("walleve_sdk", "IShowWindowListener register")
                    acceptQueriesListener =
                        if (checkPermission(permission, 2048)) {
                            enableSuccess()
                            Log.d("walleve_sdk", "acceptQueriesListener listener register $this")
                            this
                        } else {
                            enableFailed("no permission")
                            null
                        }
                }
            }
        }
    }

    /**
     * Expects a JSON object with string keys queryId, query and queryInfo and an int queryType.
     * Returns false for null input, for a missing or mistyped key (the JSONException is caught and
     * logged) or when no query listener is set; otherwise it returns the listener's onQuery
     * result. The return inside apply leaves this method directly.
     */
    override fun notifySendQuery(result: String?): Boolean {
        result?.apply {
            try {
                val jobj = JSONObject(this)
                val queryId = jobj.getString("queryId")
                val query = jobj.getString("query")
                val queryType = jobj.getInt("queryType")
                val queryInfo = jobj.getString("queryInfo")
                Log.d(
                    "walleve_sdk",
                    "query Id $queryId" +
                            "query  $query " +
                            " type " +
                            "  $queryType " +
                            "queryInfo $queryInfo---- " +
                            "lis${queryListener == null}"
                )
                return queryListener?.onQuery(queryId, query, queryType, queryInfo) ?: false
            } catch (e: Exception) {
                Log.e("walleve_sdk", Log.getStackTraceString(e))
            }
        }
        return false
    }

    /**
     * Stores the listener with no permission check and pushes supportCirculation to it, as the
     * cast branch of realRegisterControl does.
     */
    override fun registerCastStatus(value: ICastScreenStatusListener) {
        castStatusListener = value
        castStatusListener?.apply {
            supportCastScreen(supportCirculation)
        }
    }

    abstract fun release()


    /**
     * Passed to supportCastScreen whenever a cast listener is registered.
     */
    internal var supportCirculation = false

    private var executorService: ScheduledExecutorService? = null

    // Retries binding every 2 seconds until it succeeds
    @Synchronized
    fun lostBind() {
        if (executorService == null) {
            executorService = Executors.newScheduledThreadPool(1)
            executorService?.scheduleWithFixedDelay({
                Log.d("walleve_sdk", "try lostBind bind thread...")
                val res = bindService()
                if (res) {
                    Log.d("walleve_sdk", "bind success")
                    executorService?.shutdown()
                    executorService = null
                }
            }, 0, 2, TimeUnit.SECONDS)

        }
    }

    abstract fun bindService(): Boolean
    abstract fun unbindService()

    abstract val connection: ServiceConnection?

    abstract val deathRecipient: IBinder.DeathRecipient?

    fun checkPermission(appPermission: Int, permission: Int): Boolean {
        // Passes when every bit of the required mask is set in the app mask, because the infix and
        // binds tighter than ==. Example: appPermission 9 (1+8) with permission 8 gives 9 and 8 =
        // 8, true; with permission 2 it gives 0, false.
        return permission and appPermission == permission
    }
}
