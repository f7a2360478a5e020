/*
 * Base of the control listeners here; told whether enabling succeeded or why it failed.
 */
package com.ralsadex.walleve.wallevehelperhot.listener.control

interface IPermission {
    fun enableSuccess()

    fun enableFailed(result: String)
}
