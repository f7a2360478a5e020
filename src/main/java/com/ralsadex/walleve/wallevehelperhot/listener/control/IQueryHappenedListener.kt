/*
 * Receives a query with its session id, type and optional info; returns a Boolean.
 */
package com.ralsadex.walleve.wallevehelperhot.listener.control

interface IQueryHappenedListener : IPermission {
    fun onQuery(sessionId: String, query: String, queryType: Int, queryInfo: String?): Boolean
}
