/*
 * Lets TScene drive an ISceneApiListener: queries pass through with null turned into an empty
 * string, and executed commands get a spoken acknowledgement before reaching the listener.
 */
package com.ralsadex.walleve.wallevehelperhot.connection

import android.content.Intent
import android.util.Log

import com.iflytek.xiri.Feedback
import com.ralsadex.walleve.wallevehelperhot.ai1_6.ITSceneListener
import com.ralsadex.walleve.wallevehelperhot.listener.scene.ISceneApiListener

import java.net.URLDecoder

class SceneListenerAdapter(
        private val listener: ISceneApiListener,
        private val connection: OConnection) : ITSceneListener {
    override fun onQuery(): String {
        Log.e("walleve_sdk", "onQuery ======  ${listener.onQuery() ?: ""}")
        return listener.onQuery() ?: ""
    }

    /**
     * Feedback is begun with the incoming intent and given a fixed reply before the listener runs.
     */
    override fun onExecute(intent: Intent?) {
        val feed = Feedback(connection.ctx.get())
        feed.begin(intent)
        feed.feedback("好的", 0)

        listener.onExecuteScene(intent)
        Log.e("walleve_sdk", "onExecute ${URLDecoder.decode(intent?.toUri(0))}")
    }

}
