/*
 * Contract for the game result store: it receives ranking notifications and answers per-challenge
 * queries for all results, the caller's own result and rank, while holding the last game name and
 * challenge id.
 */
package com.duowan.makefriends.voiceroom.gameroom.api

import com.duowan.makefriends.common.protocol.nano.PkxdGameRoom
import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.voiceroom.gameroom.data.RoomGameResult

import java.util.ArrayList

public interface IRoomGameResult : ICoreApi {

    public fun onGameRankNotify(gameRankNotify: PkxdGameRoom.GameRoomChallengeAllGameResultNotify?)

    public fun getRoomGameResultData(challengeId: String): ArrayList<RoomGameResult>

    public fun getMyRoomGameResultData(challengeId: String): RoomGameResult

    public fun getMyRank(challengeId: String): Int

    public var lastGameName: String

    public var lastChallengeId: String

}
