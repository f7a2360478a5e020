/*
 * Top-level constants for the connection package: the version threshold ConnManager compares
 * against, and broadcast action strings. ConnManager rebinds on ADD_SCENE_ACTION and
 * NEW_COMMIT_ACTION, and registers OTHER_ACTION and ACTION_SCENE_TCL only when isAI2X is false.
 */
@file:JvmName("ConnManagerKt")

package com.ralsadex.walleve.wallevehelperhot.connection

/**
 * Minimum com.ralsadex.walleve version code that enables newAPi. It is compared with >=.
 */
const val NEW_API_VERSION = 306017
const val ADD_SCENE_ACTION = "com.iflytek.xiri2.topActivity.QUERY"
const val POST_SCENE_ACTION = "com.walleve.scene.post"
const val NEW_COMMIT_ACTION = "tv.yuyin.topActivity.COMMIT"
private const val BROADCAST_LOCATION = "tv.system.command.location"
private const val BROADCAST_PAGE_PREVIOUS = "tv.system.page.Previous"
private const val BROADCAST_PAGE_NEXT = "tv.system.page.Next"
private const val BROADCAST_PAGE_GOTO = "tv.system.page.Goto"
const val ACTION_SCENE_TCL = "com.iflytek.xiri.SCENE_TCL"
const val OTHER_ACTION = "com.ralsadex.nluresult"
