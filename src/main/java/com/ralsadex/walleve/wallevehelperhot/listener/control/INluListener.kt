/*
 * Control listener that receives a non-null query string.
 */
package com.ralsadex.walleve.wallevehelperhot.listener.control

interface INluListener : IPermission {
    fun onQuery(query: String)
}
