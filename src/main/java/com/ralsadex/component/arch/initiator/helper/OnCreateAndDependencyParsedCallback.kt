package com.ralsadex.component.arch.initiator.helper

import android.app.Activity
import android.os.Bundle

/**
 * super.onCreate() has been called
 * and dependency has been parsed
 */
fun interface OnCreateAndDependencyParsedCallback {
    /**
     * dependencies may be null when none were declared.
     */
    fun onCreateAndDependencyParsed(activity: Activity, savedInstanceState: Bundle?, dependencies: List<String>?)
}
