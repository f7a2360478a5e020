/*
 * Extends the cast-screen call contract with a listener registration for cast status changes.
 */
package com.ralsadex.walleve.wallevehelperhot.api

import com.ralsadex.walleve.wallevehelperhot.connection.interf.ICastScreenApiCall
import com.ralsadex.walleve.wallevehelperhot.listener.castscreen.ICastScreenStatusListener

interface ICastScreenApi : ICastScreenApiCall {

    fun registerCastStatus(value: ICastScreenStatusListener)
}
