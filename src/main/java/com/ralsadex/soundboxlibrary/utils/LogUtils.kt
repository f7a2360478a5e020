/*
 * Thin wrappers over android.util.Log that write debug and error lines, using the SoundboxSdk tag
 * unless one is given.
 */
package com.ralsadex.soundboxlibrary.utils

import android.util.Log

object LogUtils {
    @JvmStatic
    fun d(msg: String) {
        Log.d("SoundboxSdk", msg)
    }

    @JvmStatic
    fun d(tag: String = "SoundboxSdk", msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun e(msg: String) {
        Log.e("SoundboxSdk", msg)
    }
}
