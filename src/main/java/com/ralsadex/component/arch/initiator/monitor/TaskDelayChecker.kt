/*
 * Schedules a one-shot check that runs after a delay and reports launch tasks that are still
 * unfinished to a timeout handler. Each call starts its own background HandlerThread and posts one
 * delayed runnable to that thread's looper. The runnable quits the thread when it has finished.
 */
package com.ralsadex.component.arch.initiator.monitor

import android.os.Handler
import android.os.HandlerThread

import com.ralsadex.component.arch.initiator.callback.ITimeoutHandler
import com.ralsadex.component.arch.initiator.task.LaunchTask

object TaskDelayChecker {

    fun delayCheckTaskAlive(
        tasks: List<LaunchTask>,
        delayTimeMillis: Long,
        iTimeoutHandler: ITimeoutHandler?
    ) {
        // A non-positive delay or a missing handler skips the check, and no thread is started.
        if (delayTimeMillis <= 0 || iTimeoutHandler == null) {
            return
        }
        val timeOutCheckerThread = HandlerThread("launch-optimizer-task-timeout-checker", 9)
        timeOutCheckerThread.start()
        val handler = Handler(timeOutCheckerThread.looper)
        handler.postDelayed(
            Runnable {
                val timeoutTasks: MutableList<LaunchTask> = ArrayList()
                for (i in tasks.indices) {
                    val task = tasks[i]
                    if (!task.isDone) {
                        timeoutTasks.add(task)
                    }
                }
                // For example, three tasks with one unfinished yield a one-item list. If all tasks
                // are done, the handler is not called.
                if (timeoutTasks.isNotEmpty()) {
                    iTimeoutHandler.onTimeout(timeoutTasks)
                }
                // The per-call thread is quit here whether or not a timeout was reported.
                timeOutCheckerThread.quit()
            },
            delayTimeMillis
        )
    }
}
