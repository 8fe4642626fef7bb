/*
 * Keeps each room game challenge's ranked results in memory, keyed by challenge id, and answers
 * questions about the whole ranking and about the current user's place in it. onGameRankNotify
 * turns a server notify into RoomGameResult rows and caches them. It asks for the rank dialog when
 * the challenge is finished and the user is in the list. It then records the challenge id and game
 * name that the result dialog reads later. Leaving the room clears every cached ranking but keeps
 * both last-values.
 */
package com.duowan.makefriends.voiceroom.gameroom.impl

import com.duowan.makefriends.common.protocol.nano.PkxdGameRoom
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.StringUtils
import com.duowan.makefriends.voiceroom.gameroom.api.IChallengeTemplateRoomGameApi
import com.duowan.makefriends.voiceroom.gameroom.api.IRoomGameResult
import com.duowan.makefriends.voiceroom.gameroom.callback.RoomGameCallback
import com.duowan.makefriends.voiceroom.gameroom.callback.RoomLifecycleCallback
import com.duowan.makefriends.voiceroom.gameroom.data.RoomGameResult
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IRoomGameResult::class])
class RoomGameResultImpl : IRoomGameResult, RoomLifecycleCallback.ExitRoomCallback {

    private val logger = SLoggerFactory.getLogger("RoomGameResultImpl")
    /**
     * List order is the ranking order: getMyRank derives a rank from the position in this list.
     */
    private val resultsByChallengeId = HashMap<String, ArrayList<RoomGameResult>>()
    override var lastGameName: String = ""
    override var lastChallengeId: String = ""

    override fun onCreate() {

    }


    /**
     * @param list 所有排名
     * @param challengeFinished 本次挑战是否结束
     * @param challengeId 挑战编号
     */
    private fun cacheResultsAndNotify(list: ArrayList<RoomGameResult>, challengeFinished: Boolean, challengeId: String) {
        // A second notify for the same challenge id replaces the earlier list instead of merging
        // with it.
        resultsByChallengeId[challengeId] = list
        //弹游戏结果弹窗
        var isMeInGameResult = false
        //判断我的排名是否在结果列表里面
        list.forEach {
            if (it.uid == myUid) {
                isMeInGameResult = true
            }
        }
        //最后一轮为排名游戏结果弹窗来源 并且收到了排行结果
        if (challengeFinished && isMeInGameResult) {
            Transfer.getDispatcher(RoomGameCallback.ShowRoomGameRankDialogCallback::class.java).showRoomGameRankDialog()
        }
    }

    private fun clearResults() {
        resultsByChallengeId.clear()
    }

    override fun getRoomGameResultData(challengeId: String): ArrayList<RoomGameResult> {
        // A blank id or an id that has not been cached gives a new empty list, never null.
        if (StringUtils.isEmpty(challengeId)) return arrayListOf()
        return resultsByChallengeId[challengeId] ?: return arrayListOf()
    }

    /**
     * If the user is not in the list, this returns a fresh RoomGameResult with none of its fields
     * copied. If the uid appears twice, the later row wins.
     */
    override fun getMyRoomGameResultData(challengeId: String): RoomGameResult {
        val roomResults = getRoomGameResultData(challengeId)
        val result = RoomGameResult()
        roomResults.forEach {
            if (it.uid == myUid) {
                result.prize = it.prize
                result.uid = it.uid
                result.score =it.score
            }
        }
        return result
    }

    /**
     * The rank is 1-based. If the user is the third row, the loop returns 3. An empty or unknown
     * challenge returns 0.
     */
    override fun getMyRank(challengeId: String): Int {
        var rank = 0
        getRoomGameResultData(challengeId).forEachIndexed { index, roomGameResult ->
            rank = index + 1
            if (roomGameResult.uid == myUid) {
                return rank
            }
        }
        return rank
    }

    /**
     * Read from ILogin on every access, so it follows whoever is logged in at query time.
     */
    private val myUid: Long
        get() = Transfer.getImpl(ILogin::class.java).myUid


    /**
     * A null notify is ignored entirely and leaves the cache and both last-values untouched.
     */
    override fun onGameRankNotify(gameRankNotify: PkxdGameRoom.GameRoomChallengeAllGameResultNotify?) {
        logger.info("onGameRankNotify notify")
        gameRankNotify?.let {
            val list = ArrayList<RoomGameResult>()
            it.results.forEach { resultUserInfo ->
                val result = RoomGameResult()
                result.uid = resultUserInfo.userId
                result.prize = resultUserInfo.reward
                result.score = resultUserInfo.score
                list.add(result)
            }

            logger.info("onGameRankNotify challengeFinished:${it.isFinished}, gameRoomAllGameResultList：$list")
            cacheResultsAndNotify(list, it.isFinished, it.challengeId.toString())
            lastChallengeId = it.challengeId.toString()
            val gameEntry =  Transfer.getImpl(IChallengeTemplateRoomGameApi::class.java).currentGameEntry()

            // This falls back to the literal "游戏" when no current game entry is available.
            lastGameName = gameEntry?.gameName ?: "游戏"
        }
    }

    /**
     * The destroyUi flag is not used, so every exit clears the cache.
     */
    override fun onExitRoom(destroyUi: Boolean) {
        clearResults()
    }
}
