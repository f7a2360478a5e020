/*
 * Shared top-level constants, reached from Java through the WalleveApiKt class. Each permission
 * flag is a distinct single bit from 0 to 11, so flags combine with or and are tested with and.
 * Also defined are the JSON field names for scene payloads, a broadcast action and the log tag.
 */
@file:JvmName("WalleveApiKt")

package com.ralsadex.walleve.wallevehelperhot

/**
 * Zero sets no bit, so or-ing it into a mask leaves the mask unchanged.
 */
const val normalPermission = 0x0 //保持原状
const val ttsPermission = 0x1  //TTS
const val queryPermission = 0x1 shl 1  //支持query查询
const val thirdDataPermission = 0x1 shl 2  //三方数据传输
const val audioPermission = 0x1 shl 3  //可以录音和播放
const val farPermission = 0x1 shl 4  //要素抽取
const val sendQueryPermission = 0x1 shl 5  //发送query支持
const val transparentPermission = 0x1 shl 6  //透明层设置
const val schedulerWindowPermission = 0x1 shl 7 //自定义透明层设置
const val clickSettingPermission = 0x1 shl 8 //设置点击事件为前台,而不是穿透
const val offlinePermission = 0x1 shl 9 //不走网络,本地执行
const val autoFarFieldPermission = 0x1 shl 10 //自动录音识别
const val acceptQueriesPermission = 0x1 shl 11 //接受query

const val FILED_SCENE = "_scene"
const val FILED_COMMAND = "_command"
const val FILED_ACTION = "_action"
const val FILED_HASH = "_objhash"
const val FILED_SCENE_ID = "sceneid"
const val FILED_SCENE_INFO = "sceneinfo"
const val FILED_SCENE_INDEX = "zindex"

//broadcast 通信常量
const val POST_SCENE_ACTION = "com.walleve.scene.post"

const val TAG = "walleve_sdk"
