/*
 * A task callback that also exposes a name and the Executor it runs on.
 */
package com.ralsadex.component.arch.initiator.task

import java.util.concurrent.Executor

interface ITailTask : TaskCallback {

    fun taskName(): String

    fun runOn(): Executor
}
