/*
 * Contract for the matchmaking side: starting and cancelling a match, then querying the session,
 * team and player data it produced.
 */
package com.duowan.makefriends.game.nvngame.game.api

import com.duowan.makefriends.game.nvngame.proto.data.MatchResultUserData

interface INVNMatchLogic {
    // 根据游戏id、玩家uid列表和入口类型开始匹配
    fun startMatch(gameId: String, uidList: ArrayList<Long>, fromType : Int): Boolean

    // 取消匹配
    fun cancelMatch()

    // 通过uid获取玩家的MatchResultUserData.
    fun getMatchResultUserData(uid: Long): MatchResultUserData?

    // 获取匹配sessionId
    fun getMatchSessionId(): Long

    // 获取入口类型
    fun getFromType(): Int

    /**
     * The sid and token, with the session id and entry type, are what NVNGameLogicImpl.joinGame
     * passes into the play logic.
     */
    fun getSid(): Long

    fun getToken(): ByteArray

    // 获取队伍id
    fun getTeamId(uid: Long): String

    fun getUserList(teamId: String): List<MatchResultUserData>?

    // 获取所有队伍的队伍id
    fun getTeamList(): List<String>

    // 获取所有玩家的id
    fun getAllPlayer(): List<Long>

    // 获取取消匹配玩家的uid
    fun getCancelUser(): Long
}
