/*
 * Scene contract built on the scene call set. A listener is registered under a sceneId together
 * with a WalleveApi.WindowType, and unregisterScene takes that same sceneId to remove it.
 */
package com.ralsadex.walleve.wallevehelperhot.api

import com.ralsadex.walleve.wallevehelperhot.WalleveApi
import com.ralsadex.walleve.wallevehelperhot.connection.interf.ISceneApiCall
import com.ralsadex.walleve.wallevehelperhot.listener.scene.ISceneApiListener

interface ISceneApi : ISceneApiCall {

    /**
     * 注册场景
     * @ISceneApiListener 注册的场景监听器
     * @WindowType 注册的窗口类型,数据参考对应的Type
     * @sceneId 注册场景,用于表述注册场景Id,支持的命令词,模糊词
     */
    fun registerScene(value: ISceneApiListener, type: WalleveApi.WindowType, sceneId: String)

    fun unregisterScene(sceneId: String)
}
