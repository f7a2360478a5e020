/*
 * Declares one no-argument notification, onTasksFinished, which carries no data.
 */
package com.ralsadex.component.arch.initiator.callback

interface ITasksFinishCallback {
    fun onTasksFinished()
}
