/*
 * Runtime-retained, inherited annotation for classes or files that holds any number of string
 * values.
 */
package com.ralsadex.component.arch.initiator.helper

import java.lang.annotation.Inherited

@Inherited
@Target(AnnotationTarget.CLASS, AnnotationTarget.FILE)
@Retention(AnnotationRetention.RUNTIME)
annotation class DependencyTask(vararg val value: String)
