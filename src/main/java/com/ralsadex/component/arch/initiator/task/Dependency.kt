/*
 * Declares an interruptible wait, its matching unlock call, and a completion flag.
 */
package com.ralsadex.component.arch.initiator.task

interface Dependency {
    @Throws(InterruptedException::class)
    fun dependencyWait()

    fun dependencyUnlock()

    val isDone: Boolean
}
