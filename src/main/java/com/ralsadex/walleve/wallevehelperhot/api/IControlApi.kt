/*
 * Adds control registration to the control call contract; registration accepts any IPermission
 * subtype, and unregistering declares RemoteException.
 */
package com.ralsadex.walleve.wallevehelperhot.api

import android.os.RemoteException
import com.ralsadex.walleve.wallevehelperhot.connection.interf.IControlApiCall
import com.ralsadex.walleve.wallevehelperhot.listener.control.IPermission

interface IControlApi : IControlApiCall {

    fun <T: IPermission> registerControl(value: T)
    @Throws(RemoteException::class)
    fun unregisterControl()

}
