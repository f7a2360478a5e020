package com.ralsadex.walleve.wallevehelperhot.connection.interf

interface ISceneApiCall {
    /**
     * guideWord may be null.
     */
    fun showAiGuiUi(guideWord: Array<String>?, duration: Int, count: Int)
    fun hideAiGuiUi()
}
