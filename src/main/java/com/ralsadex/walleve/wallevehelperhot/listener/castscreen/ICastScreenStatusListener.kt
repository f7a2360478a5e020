/*
 * Receives whether casting is supported and the status string of a projection request.
 */
package com.ralsadex.walleve.wallevehelperhot.listener.castscreen

interface ICastScreenStatusListener {
    /**
     * 通知第三方App是否支持投屏
     */
    fun supportCastScreen(support: Boolean)

    /**
     * 通知投屏请求结果
     */
    fun notifyResultStatus(status: String)
}
