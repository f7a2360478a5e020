/*
 * Receives the content of thirdData messages from ThirdCallback on the main looper.
 */
package com.ralsadex.walleve.wallevehelperhot.listener.control

interface IThirdDataListener : IPermission {
    fun onThirdNluData(data: String?)
}
