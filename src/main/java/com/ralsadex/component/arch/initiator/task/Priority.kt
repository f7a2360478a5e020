package com.ralsadex.component.arch.initiator.task

interface Priority {
    /**
     * @return priority of task
     */
    fun priority(): Int
}
