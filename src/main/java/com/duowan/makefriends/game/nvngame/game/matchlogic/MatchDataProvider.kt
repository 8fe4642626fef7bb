/*
 * Holds the state of one match attempt: the session id, route, origin type, the server's match
 * result and a stage machine built with the given callback, plus lookups over the result's teams
 * and users. NVNGameMatchLogicImpl fills it from match responses and notifies, and replaces it
 * with a new instance for each attempt, so only cancelUid, kept in the companion, outlives an
 * instance.
 */
package com.duowan.makefriends.game.nvngame.game.matchlogic

import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.debuglog.DebugLogApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.game.nvngame.proto.data.MatchResData
import com.duowan.makefriends.game.nvngame.proto.data.MatchResultData
import com.duowan.makefriends.game.nvngame.proto.data.MatchResultUserData
import com.duowan.makefriends.game.nvngame.proto.data.MatchStartData

class MatchDataProvider(stageChangeCallback: INVNMatchCallback.INVNMatchStageChangeCallback?) {

    companion object {
        /**
         * Shared by all instances, so the last cancelling uid survives provider recreation.
         */
        var cancelUid = 0L
    }

    val stageMachine = NVNGameMatchStageMachine(stageChangeCallback)
    var matchSessionId = 0L
        private set

    var matchResult: MatchResultData? = null

    var fromType = 19

    var routeInfo = ""
        set(value) {
            // Logs only when the route was empty before, which is the first route set on this
            // instance.
            if (field.isNullOrEmpty()) {
                DebugLogApi.log("当前匹配机房：$value")
            }
            field = value
        }

    val isFrozen: Boolean
        get() = stageMachine.isFrozen


    fun updateFromMatchRes(data: MatchResData) {
        matchSessionId = data.matchSession
        routeInfo = data.routeInfo
    }

    fun updateFromMatchStart(notify: MatchStartData) {
        matchSessionId = notify.matchSessionId
        routeInfo = notify.routeInfo
    }

    /**
     * A zero session accepts any seqId; otherwise older ones are rejected, e.g. session 5 rejects
     * seqId 4 and accepts 5 or 6.
     */
    fun isSeqIdValid(seqId: Long) = matchSessionId == 0L || seqId >= matchSessionId

    fun getMatchResultUser(uid: Long): MatchResultUserData? {
        matchResult?.teamList?.forEach {
            it.users.forEach { user ->
                if (user.userData.uid == uid) {
                    return user
                }
            }
        }

        return null
    }

    fun getAllPlayerUids(): List<Long> {
        return mutableListOf<Long>().apply {
            matchResult?.teamList?.forEach {
                it.users.forEach { user -> add(user.userData.uid) }
            }
        }
    }

    fun getTeamId(uid: Long): String {
        return getMatchResultUser(uid)?.userData?.teamId ?: ""
    }

    fun getSid(): Long {
        // Looks up the logged-in user in the result; returns 0 when that user is absent or no
        // result has arrived.
        return getMatchResultUser(Transfer.getImpl(ILogin::class.java).getMyUid())?.sid ?: 0
    }

    fun getToken(): ByteArray {
        return getMatchResultUser(Transfer.getImpl(ILogin::class.java).getMyUid())?.token ?: ByteArray(0)
    }

    fun getTeamList(): List<String> {
        val teamList = mutableListOf<String>()
        matchResult?.teamList?.forEach {
            // Keeps each team id once, in first-seen order.
            if (!teamList.contains(it.teamId)) {
                teamList.add(it.teamId)
            }
        }
        return teamList
    }

    fun getUsersByTeam(teamId: String): List<MatchResultUserData>? {
        val userList = mutableListOf<MatchResultUserData>()
        matchResult?.teamList?.forEach {
            // Users of every entry with this id are merged; the list is empty rather than null
            // when nothing matches.
            if (it.teamId == teamId) {
                userList.addAll(it.users)
            }
        }
        return userList
    }
}
