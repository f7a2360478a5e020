package com.ralsadex.walleve.wallevehelperhot.connection.interf

import android.os.RemoteException

import com.ralsadex.walleve.wallevehelperhot.api.IAsrApiCall
import com.ralsadex.walleve.wallevehelperhot.api.ICastScreenApi
import com.ralsadex.walleve.wallevehelperhot.listener.control.IPermission

/**
 * Full control connection: outgoing calls plus notify methods that pass service events on to
 * registered listeners.
 */
interface IControlConn : IControlApiCall, ICastScreenApi, IAsrApiCall {

    /**
     * Any listener registered here must implement IPermission, so it can be told whether
     * registration was enabled.
     */
    fun <T : IPermission> registerControl(value: T)
    @Throws(RemoteException::class)
    fun unRegisterControl()

    /**
     * 通知第三方AI语音播放情况
     * result:TTSStatus  //播放状态
     * 播放状态的内容
     * {
     * code:1,
     * status:0
     * }
     * code-播放的TTS类型 1表示第三方TTS，2表示视聆TTS
     * status-状态 0代表播放开始，1代表播放结束，2代表播放异常
     */
    fun notifyTTSStatus(result: String?)

    /**
     * 通知第三方AI状态
     * result:true //开始说话
     * result:false //说话结束
     */
    fun notifyAudioSwitch(result: String?)

    /**
     * 通知first传递给的信息
     * result:xxxxxxxxxxxxxxxxxx //格式：（和Ble的格式一致）
     * {
     * "data": {
     * "command": "xxxx",
     * "deviceId": "",
     * "deviceName":aaaa",
     * "deviceType": "5",
     * "productId": "",
     * "productModel": ""
     * },
     * "head": 193
     * }
     */
    fun notifyThirdData(result: String?)

    /**
     * 通知第三方AI的配置项更换
     * result：如下
     * {
     * type:1,//更改类型 1成功--0取消 2定位 3-AI声音播放
     * id:"3546rsf",//更新的id
     * name:"xxxxx",//更新的name
     * status:"ON",//状态 ON开启 Off关闭
     * value:12 //声音时的值
     * }
     */
    fun notifyAiSettingChanged(result: String?)

    /**
     * 通知只接受的query（白名单）
     * result:只接受的执行queries
     * [query1,query2,query3]
     */
    fun notifyAcceptQueries(query: String?)

    /**
     * 通知Query发生了变化
     * result:发送的query
     * query1
     */
    fun notifySendQuery(result: String?): Boolean

    /**
     * 通知显示动画，此时第三方不应该播放TTS
     * result:"windowId"，动画段的windowId，详细见windowList.json
     */
    fun notifyShowWindow(windowId: String?)

    /**
     * 通知隐藏动画，此时第三方可以播放TTS
     * result:"windowId"，同上
     */
    fun notifyHideWindow(windowId: String?)

}
