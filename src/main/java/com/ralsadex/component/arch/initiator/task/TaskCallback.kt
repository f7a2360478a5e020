/*
 * Three task hooks: before waiting, before running, and when done, with its TaskRecord.
 */
package com.ralsadex.component.arch.initiator.task

interface TaskCallback {
    fun beforeWait()

    fun beforeRun()

    fun onTaskDone(taskRecord: TaskRecord)
}
