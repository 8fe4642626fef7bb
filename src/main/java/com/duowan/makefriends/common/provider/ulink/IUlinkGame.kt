/*
 * Core API that supplies a script as a String or a nullable InputStream, optionally from a
 * directory, and checks a game id.
 */
package com.duowan.makefriends.common.provider.ulink

import com.duowan.makefriends.common.provider.ICoreApi
import java.io.InputStream

interface IUlinkGame: ICoreApi {

    fun getNativeKxdJsString(): String
    fun loadNativeKxdJs(): InputStream?
    fun loadNativeKxdJs(directory: String): InputStream?
    fun nativeKxdjsFileName(): String
    fun isUlinkGame(gameId:String): Boolean
}
