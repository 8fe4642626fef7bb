/*
 * Core service exposing the N-vs-N match and play logic objects, plus a join entry that combines
 * their state.
 */
package com.duowan.makefriends.game.nvngame.game.api

import com.duowan.makefriends.common.provider.ICoreApi

interface INVNGameLogicApi : ICoreApi {

    fun getNVNMatchLogic(): INVNMatchLogic

    // 匹配业务消息接收器
    fun getNVNMatchProtoReceiver(): INVNMatchProtoReceiver

    // 游戏进程业务逻辑
    fun getNVNPlayLogic(): INVNPlayLogic

     fun joinGame(gameId : String, pkIdList : ArrayList<String>)
}
