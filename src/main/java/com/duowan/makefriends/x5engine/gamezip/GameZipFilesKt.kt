/*
 * Holds the log tag for the gamezip code, resolved once through IPKGameLogApi from a fixed base
 * name.
 */
@file:JvmName("GameZipFilesKt")

package com.duowan.makefriends.x5engine.gamezip

import com.duowan.makefriends.common.provider.taglog.IPKGameLogApi
import com.duowan.makefriends.framework.moduletransfer.Transfer

/**
 * This is initialised when the file's class first loads, so the IPKGameLogApi implementation must
 * be registered before getLogTag3 is first called.
 */
private val logTag: String = Transfer.getImpl(IPKGameLogApi::class.java).getLogTag("GameW.GameZipFiles")
fun getLogTag3(): String {
    return logTag
}
