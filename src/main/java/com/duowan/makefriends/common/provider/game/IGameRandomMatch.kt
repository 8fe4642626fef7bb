/*
 * Declares two calls that each return a game id string, one general and one for Rp.
 */
package com.duowan.makefriends.common.provider.game

import com.duowan.makefriends.common.provider.ICoreApi

interface IGameRandomMatch : ICoreApi {
    fun getRandomGameId():String
    fun getRandomGameForRp():String
}
