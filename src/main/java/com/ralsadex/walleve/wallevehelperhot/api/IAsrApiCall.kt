/*
 * Speech-recognition contract; the audio-chunk feed returns a string and declares RemoteException,
 * which Java callers must handle.
 */
package com.ralsadex.walleve.wallevehelperhot.api

import android.os.RemoteException

interface IAsrApiCall {

    fun onRecordError() : Unit

    fun onRecordEnd() : Unit

    fun start() : Unit

    fun cancel()

    fun isSupportWebAsr() : Boolean
    @Throws(RemoteException::class)
    fun onRecordData(buffer: ByteArray, length: Int) : String
}
