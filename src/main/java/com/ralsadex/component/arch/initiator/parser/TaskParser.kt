/*
 * Builds launch tasks from an XML asset. The text of each task element is a class name, which is
 * instantiated by reflection in document order. An optional name attribute must equal the
 * instance's taskName(); otherwise check throws IllegalStateException.
 */
package com.ralsadex.component.arch.initiator.parser

import android.content.Context
import android.text.TextUtils

import com.ralsadex.component.arch.initiator.task.LaunchTask

import javax.xml.parsers.DocumentBuilderFactory

import org.w3c.dom.Element

object TaskParser {

    @Throws(Throwable::class)
    fun parse(context: Context, filePath: String): List<LaunchTask> {
        val tasks: MutableList<LaunchTask> = ArrayList()
        val document = DocumentBuilderFactory.newInstance()
            .newDocumentBuilder()
            .parse(context.assets.open(filePath))
        // Matches task elements at any depth below the root element.
        val nodes = document.documentElement.getElementsByTagName("task")
            ?: return tasks
        for (i in 0 until nodes.length) {
            val node = nodes.item(i) as Element
            val taskClassName = node.textContent
            val taskName = node.getAttribute("name")
            val task = Class.forName(taskClassName).newInstance() as LaunchTask
            // An absent or empty name attribute skips the comparison.
            check(TextUtils.isEmpty(taskName) || taskName == task.taskName()) { "Task name in assets must same as taskName in launchTask class, or u can just don't declare name field in assets" }
            tasks.add(task)
        }
        return tasks
    }
}
