/*
 * Process-wide singleton that decides which AbsConnection subclass to use and keeps it bound. init
 * reads the installed com.ralsadex.walleve version into three flags and then runs bindService.
 * bindService picks HotConnection when newAPi and isAI2X are both true and OConnection otherwise.
 * If a connection of the wanted type already exists, it rebinds that one instead of building a new
 * one. After initBroadcast, the broadcast receiver reruns bindService on scene-related actions;
 * initBroadcast and releaseBroadcast do nothing when isAI16 is true.
 */
package com.ralsadex.walleve.wallevehelperhot.connection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import java.lang.ref.WeakReference
import java.net.URLDecoder

/**
 * Process-wide singleton that picks and binds the connection type based on the installed
 * com.ralsadex.walleve version.
 */
class ConnManager private constructor(context: Context) {

    private var scene = ""
    /**
     * Held weakly; once the Context is collected, checkVersion leaves isAI2X and isAI16 false and
     * receiver registration is skipped.
     */
    private val ctx = WeakReference(context)
    private var connection: AbsConnection? = null
    fun getConnection() = connection
    /**
     * Only written to the log by bindService.
     */
    private val versionName = "3.02.00"
    private var newAPi = false
    private var oldScene: String? = null
    private var isAI2X = false
    private var isAI16 = false

    fun init() {
        checkVersion()
        bindService()
    }

    /**
     * Synchronized because init and the broadcast receiver can both call it. Example: with newAPi
     * and isAI2X true and a HotConnection present, it tries bindService once and falls back to
     * lostBind on failure. With an OConnection present and the flags not both true, it goes
     * straight to lostBind, whose first attempt runs at once.
     */
    @Synchronized
    private fun bindService() {
        if (newAPi
            && isAI2X
        ) {
            Log.d("walleve_sdk", "bindService :::: vname : $versionName ")
            if (connection is HotConnection) {
                if (!connection!!.bindService()) {
                    connection!!.lostBind()
                }
                return
            }
        } else {
            if (connection is OConnection) {
                connection!!.lostBind()
                return
            }
        }
        // Reached only when no connection of the wanted type exists. For the new API, an existing
        // OConnection is replaced by a new HotConnection and a connection of any other subclass is
        // kept; otherwise a new OConnection is built.
        connection = when {
            newAPi
                    && isAI2X -> {
                if (this.connection != null) {
                    if (this.connection is OConnection) {
                        Log.d("walleve_sdk", "=========HotConnection create 1111========== ")
                        HotConnection(ctx)
                    } else {
                        this.connection!!
                    }
                } else {
                    Log.d("walleve_sdk", "=========HotConnection create 2222========== ")
                    HotConnection(ctx)
                }
            }
            else -> OConnection(ctx)
        }
        Log.d("walleve_sdk", "=======connmanager is $this=======")
    }

    /**
     * A lost context leaves isAI2X and isAI16 false. Any exception while reading package info,
     * including a missing package, leaves newAPi false.
     */
    private fun checkVersion() {

        isAI2X = if (ctx.get() != null) {
            walleveVersion(ctx.get()!!) in 201021..999999
        } else {
            false
        }
        isAI16 = if (ctx.get() != null) {
            walleveVersion(ctx.get()!!) < 0
        } else {
            false
        }
        newAPi = try {
            ctx.get()?.let {
                val info: PackageInfo? = it.packageManager?.getPackageInfo("com.ralsadex.walleve", 0)
                val res = if (info != null) {
                    info.versionCode >= NEW_API_VERSION
                } else {
                    false
                }
                res

            } ?: false
        } catch (e: Exception) {
            Log.e("walleve_sdk", "get walleve info err ", e)
            false
        }

    }

    /**
     * Same lookup as AbsConnection.walleveVersion, returning -99 when the package is absent.
     */
    private fun walleveVersion(context: Context): Int {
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

    fun releaseBroadcast() {
        Log.d("walleve_sdk", "releaseBroadcast broadcast ")
        // Matches initBroadcast, which registers nothing when isAI16 is true. Unregistering a
        // receiver that was never registered throws IllegalArgumentException, which is caught and
        // logged below.
        if (isAI16) return
        try {
            ctx.get()?.run { unregisterReceiver(receiver) }
        } catch (e: Exception) {
            Log.e("walleve_sdk", "release connection err ${Log.getStackTraceString(e)}")
        }
    }

    fun initBroadcast() {
        Log.d("walleve_sdk", "init broadcast ")
        if (isAI16) return

        val filter = IntentFilter()
        filter.addAction(ADD_SCENE_ACTION)
        filter.addAction(NEW_COMMIT_ACTION)
        // These two extra actions reach the receiver but match no branch there, so they are only
        // logged.
        if (!isAI2X) {
            filter.addAction(OTHER_ACTION) //tcl 手机 历史
            filter.addAction(ACTION_SCENE_TCL) //tcl 手机 历史
        }
        try {
            ctx.get()?.run {
                this.registerReceiver(receiver, filter)
            }
        } catch (e: Exception) {
            Log.e("walleve_sdk", "connection register error ${Log.getStackTraceString(e)}")
        }
    }

    /**
     * brocast to detect scene change
     */
    private val receiver = object : BroadcastReceiver() {
        // The two handled actions both rebind, and any other action is only logged; the URL decode
        // serves only the log line.
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d("walleve_sdk", "onReceive scene change : ${URLDecoder.decode(intent?.toUri(0))}")
            when (intent?.action) {
                ADD_SCENE_ACTION -> {
                    bindService()
                }
                NEW_COMMIT_ACTION -> {
                    bindService()
                }
            }
        }
    }

    companion object {
        private var instance: ConnManager? = null

        @JvmStatic
        fun getInstance(context: Context): ConnManager {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = ConnManager(context)
                    }
                }
            }
            return instance!!
        }
    }
}
