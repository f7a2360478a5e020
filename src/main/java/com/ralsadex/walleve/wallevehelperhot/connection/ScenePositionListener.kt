/*
 * Position listener handed to TScene by OConnection.registerScene: position queries get an empty
 * JSON object and executed positions are only logged.
 */
package com.ralsadex.walleve.wallevehelperhot.connection

import android.content.Intent
import android.util.Log

import com.ralsadex.walleve.wallevehelperhot.ai1_6.IPositionListener

import java.net.URLDecoder

class ScenePositionListener : IPositionListener {
    override fun onQueryPosition(): String {
        return "{}"
    }

    override fun onExecutePosition(intent: Intent?) {
        Log.e("walleve_sdk", "onExecutePosition ${URLDecoder.decode(intent?.toUri(0))}")
    }

}
