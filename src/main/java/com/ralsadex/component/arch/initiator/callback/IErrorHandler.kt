/*
 * Receives a failed launch task along with the throwable it raised.
 */
package com.ralsadex.component.arch.initiator.callback

import com.ralsadex.component.arch.initiator.task.LaunchTask

interface IErrorHandler {
    fun onError(task: LaunchTask, e: Throwable)
}
