/*
 * Calls to show the AI guide UI with words, duration and count, or to hide it.
 */
package com.ralsadex.walleve.wallevehelperhot.connection.interf

interface ISceneApiCall {
    fun showAiGuiUi(guideWord: Array<String>, duration: Int, count: Int)
    fun hideAiGuiUi()
}
