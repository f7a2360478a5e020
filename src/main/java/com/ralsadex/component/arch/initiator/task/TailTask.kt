/*
 * Abstract LaunchTask with an empty run. Its name comes from TailTask's simple class name, so
 * subclasses share that name.
 */
package com.ralsadex.component.arch.initiator.task

abstract class TailTask : LaunchTask() {
    @Throws(Throwable::class)
    override fun run() {
    }

    override fun taskName(): String {
        return TailTask::class.java.simpleName
    }
}
