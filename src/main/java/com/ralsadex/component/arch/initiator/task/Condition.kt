/*
 * Declares condition setup, a Long-valued remaining query, and an interruptible blocking wait.
 */
package com.ralsadex.component.arch.initiator.task

interface Condition {

    fun conditionPrepare()

    fun conditionLeft(): Long

    @Throws(InterruptedException::class)
    fun waitMetCondition()
}
