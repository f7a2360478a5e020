package com.ralsadex.walleve.wallevehelperhot.listener.control

/**
 * The status field is a string: "true", "false" or "9527".
 */
interface IAiSettingsListener : IPermission {
    //updateItemId: 当前有更新的结果{position:pos, status: true/false/9527, value: 100}
    //status代表true表示成功设置，false表示取消设置，9527表示既不是成功也不是取消
    //position ：0-套壳唤醒词的开启关闭 1-声音的播放渠道
    //宰数 [{"position": 10,"status": "OFF","value": "12"}]
    fun onDataUpdate(updateItemId: String?)
}
