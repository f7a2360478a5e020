/*
 * A singleton that keeps a list of registered scenes and forwards scene registration and AI guide
 * UI calls through the connection held by a ConnManager. The first registration starts a broadcast
 * and the last unregistration releases it. A registered flag decides whether showAiGuiUi and
 * hideAiGuiUi forward at all. registerScene and unregisterScene are synchronized on the instance;
 * the GUI methods are not. setConnectionManager should run before registering: with a null
 * connection, initBroadcast and the remote calls are skipped while the list still changes.
 */
package com.ralsadex.walleve.wallevehelperhot

import android.util.Log
import com.ralsadex.walleve.wallevehelperhot.api.ISceneApi
import com.ralsadex.walleve.wallevehelperhot.connection.ConnManager
import com.ralsadex.walleve.wallevehelperhot.listener.scene.ISceneApiListener

class SceneManager  private constructor() :  ISceneApi {
    private var connection : ConnManager?=null
    private var registered : Boolean= false

    /**
     * There is one entry per sceneId, because registerScene adds no duplicates.
     */
    data class SceneConnInfo(val value : ISceneApiListener,val type : WalleveApi.WindowType, val sceneId : String)
    val sceneArray = ArrayList<SceneConnInfo>()

    companion object{
        val instance : SceneManager by lazy { SceneManager() }
    }

    fun setConnectionManager(connection : ConnManager): SceneManager {
        this.connection = connection
        return instance
    }


    @Synchronized
    override fun unregisterScene(sceneId: String) {
        Log.d("walleve_sdk", "unregisterScene .. ")
        // With an empty list this returns early, so the remote unregisterScene is not called
        // either.
        if(sceneArray.size == 0){
            Log.d("walleve_sdk", "this sceneId is not register . $sceneId")
            return
        }

        val iterator = sceneArray.iterator()
        while (iterator.hasNext()){
            val sceneInfo = iterator.next()
            // Only the first matching entry is removed, which is enough since sceneIds are unique
            // in the list.
            if(sceneInfo.sceneId == sceneId){
                iterator.remove()
                break
            }
        }

        if(sceneArray.size == 0){
            try {
                //all scene destroy, release broadcast
                connection?.releaseBroadcast()
            }catch (e : Exception){
                // release failures are ignored
            }
        }
        // registered stays set while other scenes remain, so showAiGuiUi and hideAiGuiUi keep
        // forwarding until the last scene leaves. The remote unregister runs even when sceneId was
        // not found in the list.
        registered = sceneArray.isNotEmpty()
        Log.d("walleve_sdk", "unregisterScene ..  ${connection == null}")
        connection?.getConnection()?.unregisterScene(sceneId)
    }

    @Synchronized
    override fun registerScene(
        value: ISceneApiListener,
        type: WalleveApi.WindowType,
        sceneId: String,
    ) {

        // This runs before the duplicate check, but a duplicate can only exist when the list is
        // not empty, so the broadcast is started once per empty-to-nonempty change.
        if(sceneArray.size == 0){
            //first register broadcast
            connection?.initBroadcast()
        }

        registered = true
        for(sceneInfo in sceneArray){
            // For a sceneId that is already registered, only the remote listener is replaced. The
            // stored entry keeps its old listener and type.
            if(sceneInfo.sceneId == sceneId){
                Log.w("walleve_sdk", "the $sceneId ready register")
                connection?.getConnection()?.updateListenerScene(value)
                return
            }
        }

        Log.d("walleve_sdk", "registerScene ..  $sceneId")

        // The local list is updated before the remote call, so the entry stays even if the remote
        // call throws.
        sceneArray.add(SceneConnInfo(value, type, sceneId))
        connection?.getConnection()?.registerScene(value,type,sceneId)
    }

    override fun showAiGuiUi(guideWord: Array<String>, duration: Int, count: Int) {
        // The GUI calls are dropped with only a log line unless at least one scene is still
        // registered.
        if(registered){
            connection?.getConnection()?.showAiGuiUi(guideWord,duration,count)
        }else{
            Log.d("walleve_sdk", "You should register first showAiGuiUi")
        }
    }

    override fun hideAiGuiUi() {
        if(registered){
            connection?.getConnection()?.hideAiGuiUi()
        }else{
            Log.d("walleve_sdk", "You should register first hideAiGuiUi")
        }
    }
}
