/*
 * Declares one lookup that maps a game id to a directory path string.
 */
package com.duowan.makefriends.common.provider.game.gamefile

import com.duowan.makefriends.common.provider.ICoreApi

interface IGameFile : ICoreApi {
    /**
     * 获取zip缓存目录
     */
    fun getZipCacheDir(gameID: String): String
}
