package com.ralsadex.walleve.wallevehelperhot.listener.scene

import android.content.Intent

/**
 * A screen's voice scene: onQuery returns its scene JSON (see WalleveApi.sceneInfoBuilder); the
 * assistant's commands arrive in onExecuteScene (extras _scene, _command, _action) and
 * onExecutePosition (extras _scene, num, row, col); the voice key shows and hides the icon.
 */
interface ISceneApiListener {
    /**
     * May return null.
     */
    fun onQuery(): String?

    fun onExecuteScene(intent: Intent?)

    /**
     * The intent may be null. Check it before reading num, row or col.
     */
    fun onExecutePosition(intent: Intent?)

    fun onShowIcon()

    fun onHideIcon()
}
