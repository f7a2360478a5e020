/*
 * Screen-casting calls a connection offers: registering or dropping flow info by data type,
 * reading the projection device, and projecting to a target device.
 */
package com.ralsadex.walleve.wallevehelperhot.connection.interf

import android.os.RemoteException

interface ICastScreenApiCall {

    @Throws(RemoteException::class)
    fun registerFlowInfo(dataType: String, flowInfo: String): String?

    @Throws(RemoteException::class)
    fun unregisterFlowInfo(dataType: String): String?

    fun projection(targetDeviceId: String)

    @Throws(RemoteException::class)
    fun getProjectionDevice(): String


}
