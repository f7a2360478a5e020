/*
 * Control listener that receives a query string, which may be null.
 */
package com.ralsadex.walleve.wallevehelperhot.listener.control

interface IAcceptQueriesListener : IPermission {
    fun onQuery(query: String?)
}
