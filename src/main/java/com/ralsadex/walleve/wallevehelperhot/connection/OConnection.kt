package com.ralsadex.walleve.wallevehelperhot.connection

/**
 * Action and permission strings shared with the remote service; they must match its side exactly.
 */
private const val QUERY_INPUT = "com.ralsadex.walleve.input.query"
private const val A200_SEND_RESULT = "com.ralsadex.walleve.a200.nlu"
private const val AI_AUDIO = "com.ralsadex.walleve.aiaudio"
private const val STOP_TTS = "com.ralsadex.walleve.stoptts"
private const val PLAY_TTS = "com.ralsadex.walleve.playtts"
private const val PERMISSION_AUDIO = "com.ralsadex.walleve.audio.permission"
private const val PERMISSION_TTS = "com.ralsadex.walleve.tts.permission"

/**
 * Method names are sent as strings, so renaming one here breaks the remote call.
 */
private const val METHOD_SET_AI_AUDIO = "setAiAudioFun"
private const val METHOD_PLAY_TTS = "playTTS"
private const val METHOD_STOP_TTS = "stopTTS"
private const val METHOD_INPUT_QUERY = "inputQuery"
private const val WA_CONNECT = "com.ralsadex.walleve.third.api"
private const val METHOD_SEND_MESSAGE = "sendMessage"
