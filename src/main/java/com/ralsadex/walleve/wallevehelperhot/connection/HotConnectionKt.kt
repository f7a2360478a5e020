/*
 * Declares PROTOCOL_VERSION, a top-level integer constant visible across the module.
 */
@file:JvmName("HotConnectionKt")

package com.ralsadex.walleve.wallevehelperhot.connection

const val PROTOCOL_VERSION = 1
