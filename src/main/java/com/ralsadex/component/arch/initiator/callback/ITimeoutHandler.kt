/*
 * Receives timed-out launch tasks; TaskDelayChecker passes only those whose isDone is false.
 */
package com.ralsadex.component.arch.initiator.callback

import com.ralsadex.component.arch.initiator.task.LaunchTask

interface ITimeoutHandler {
    fun onTimeout(timeoutTasks: List<LaunchTask>)
}
