/*
 * Single close method for a game zip resource holder.
 */
package com.duowan.makefriends.common.provider.game.singlegame

interface IGameZipCloseable {
    fun close()
}
