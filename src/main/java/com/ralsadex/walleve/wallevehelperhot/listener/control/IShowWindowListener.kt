/*
 * Told when a window, identified by id, is shown or hidden.
 */
package com.ralsadex.walleve.wallevehelperhot.listener.control

interface IShowWindowListener : IPermission {
    fun showWindow(windowID: String?)

    fun hideWindow(windowID: String?)
}
