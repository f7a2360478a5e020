/*
 * Scene side of a connection: registering, releasing or replacing a scene listener, and delivering
 * scene and position results. OConnection turns these JSON results into Intents posted to the
 * listener.
 */
package com.ralsadex.walleve.wallevehelperhot.connection.interf

import com.ralsadex.walleve.wallevehelperhot.WalleveApi
import com.ralsadex.walleve.wallevehelperhot.listener.scene.ISceneApiListener

interface ISceneConn : ISceneApiCall {
    /**
     * 注册监听，此时会自动拦截该场景，发射出去的NLU将会提交到注册的场景进行处理，不会与桌面的场景有任何关联
     */
    fun registerScene(value: ISceneApiListener, type: WalleveApi.WindowType, sceneId: String = "")

    /**
     * 取消注册监听，此时该场景恢复为桌面的请求，之前的监听失效
     */
    fun unregisterScene(sceneId: String = "")

    /**
     * 更新监听
     */
    fun updateListenerScene(value: ISceneApiListener)

    fun notifyPosition(result: String?)

    fun notifyScene(result: String?)
}
