package com.ralsadex.walleve.wallevehelperhot.connection.interf

import android.os.RemoteException

/**
 * Calls an app makes into the large-screen AI service.
 */
interface IControlApiCall {
    fun showAiInfoVersion()

    fun notifySchedulerHideWindow(windowId: String?)

    @Throws(RemoteException::class)
    fun clickSettingItem(itemId: String): String?

    /**
     * 设置AI的声音播放与否
     * 如果设置为true：大屏AI语音播报在私有通道，隐藏在喇叭中
     * 如果设置为false：大屏AI语音播报在公共通道，在大屏中存在
     */
    fun setAiAudio(isEnable: Boolean)

    /**
     * 播放Ai的TTS
     * tts：tts内容
     */

    fun playTTS(tts: String)

    /**
     * 播放Ai的TTS带下文提示
     * tts：tts内容
     * guide: 下文提示
     */
    fun playTtsWithGuide(tts: String, guide: String?)

    /**
     * Takes two lists: queries to accept and queries to monitor.
     */
    fun acceptQuery(acceptQueries: Array<String>, monitorQueries: Array<String>)

    /**
     * 发送一条查询到大屏AI的执行模块（走完NLU后的结果）
     * 备注，此结果不会进行语音与文本检测！！
     */
    fun sendNLUResult(json: String)

    /**
     * 请求仲裁结果
     * sessionID: 请求仲裁的唯一标识
     * result: 具体结果 true：接受仲裁，false：不接受仲裁
     */
    fun arbitrationResult(sessionID: String, result: Boolean)

    /**
     * 查询远场语音请求是否打开
     */
    fun requestFarSwitchStatus()

    /**
     * 通知ASR上传自己的内容到服务器
     * words:上传内容，具体见trainAPI
     */

    fun upgradeOfflineWords(words: String)


    fun startFarFieldAsr()

    /**
     * 注意！此接口只适用于远翻无语音引擎和角标引擎
     * 自动远场的开启
     */
    fun autoFarField()

    /**
     * 设置唤醒词的开启与关闭
     * enable: true-开启远场唤醒词，false-关闭远场唤醒词
     */
    fun setFarSpeechSwitch(enable: Boolean)

    /**
     * 显示动画
     * windowId:用户请求的windowId，windowList
     */
    fun showSchedulerWindow(windowId: String?, scheduler: String?, priority: Int,
            flags: Int, strategy: Int)

    /**
     * 此方法用来给外部提供通知消息
     * json数据结构如下：
     * {
    "belongId":"com.open.apaas",  //消息申请人ID  （禁止使用 默认的“NONE”）
    "type":"onwalleve",      //消息发生类型，（禁止使用 默认的"NONE"，如果是web的调用，统一使用web）
    "scheduleArray":[], //workspace服务的tab类型，为空代表所有服务都可以接受并处理消息 (参考 MessageScheduleType 以及推荐)，
    "packageName":"",  //APP类型的message，需要在此替换自己的包名， WEB类型message 可忽略
    "duration":0,     //消息持续时间，单位ms, 如果是0，代表手动删除消息
    "data":
    //自定义数据
     {
        "notificationType":"com.open.apaas",  //消息申请人ID version1.0.0用户（禁止使用 默认的“NONE”）
        "content":"北京计划进入全城静默管理",
        "messageData":{}
     }
    ]

    }
     */
    fun sendMessage(json: String)

    /**
     * 直接发送Query给大屏AI的声音NLP模块以及场景
     * 备注，此接口也会进行语音与文本检测！！
     */
    fun inputQuery(query: String, queryFrom: String)

    /**
     * 直接发送Query给大屏AI的声音NLP模块以及场景
     * 备注，此接口不会进行语音与文本检测！！
     */
    fun inputQueryWithoutUi(query: String, queryFrom: String)

    /**
     * 停止Ai的TTS
     */
    fun stopTTS()

    /**
     * 设置离线模式开关
     */
    fun setOfflineMode(mode:Int)

    @Throws(RemoteException::class)
    fun getAiSettingData(itemId: String, deep: Int): String?

}
