package com.ralsadex.component.arch.initiator.task

import java.util.concurrent.Executor

interface Task {

    fun taskName(): String

    // may return null when the task has no dependencies
    fun dependsOn(): List<String>?

    @Throws(Throwable::class)
    fun run()

    fun runOn(): Executor
}
