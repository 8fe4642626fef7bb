/*
 * Contract for holding the fetched game list: the connect logic reads it, and stores a freshly
 * fetched list through updateGameList.
 */
package com.duowan.makefriends.ulink.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.ulink.data.GameList

interface IGameController : ICoreApi {

    fun updateGameList(gameList: GameList)

    val gameList: GameList?

}
