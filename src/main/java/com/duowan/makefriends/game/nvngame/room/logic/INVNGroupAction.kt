/*
 * Declares start and stop for group logic; NVNGroupActionImpl's start registers a one-time event
 * logger.
 */
package com.duowan.makefriends.game.nvngame.room.logic

import com.duowan.makefriends.common.provider.ICoreApi

interface INVNGroupAction : ICoreApi {

    fun start()
    fun stop()
}
