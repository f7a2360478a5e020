/*
 * Groups callbacks by task name in a map that is created on first add. Removing a name returns all
 * of its callbacks and drops them, or returns null if there are none.
 */
package com.ralsadex.component.arch.initiator.task

import androidx.collection.ArrayMap

class TaskCallbacks() {

    private var mTaskCallbackMap: MutableMap<String, MutableList<TaskCallback>>? = null

    fun addCallback(taskName: String, taskCallback: TaskCallback) {
        if (mTaskCallbackMap == null) {
            mTaskCallbackMap = ArrayMap()
        }
        var callbacks = mTaskCallbackMap!![taskName]
        // The first callback for a name creates its list. Later ones are appended, including
        // duplicates.
        if (callbacks == null) {
            callbacks = mutableListOf()
            mTaskCallbackMap!![taskName] = callbacks
        }
        callbacks.add(taskCallback)
    }

    fun removeCallback(taskName: String): MutableList<TaskCallback>? {
        return mTaskCallbackMap?.remove(taskName)
    }
}
