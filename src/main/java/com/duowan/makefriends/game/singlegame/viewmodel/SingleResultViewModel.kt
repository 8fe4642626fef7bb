/*
 * Holds the result of a finished game and serves the result screen: the rank page URL, the weekly
 * rank list and the friend challenge. setGameResult must run first, because all three read gameId,
 * which starts out empty. Each loadWeekRank call returns new live data that the server reply fills
 * in later.
 */
package com.duowan.makefriends.game.singlegame.viewmodel

import android.support.v4.app.Fragment
import com.duowan.makefriends.api.IGameInside
import com.duowan.makefriends.common.protocol.nano.XhPkSingle
import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.setting.ISetting
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.game.dispather.XhPkSingleLannoVo
import com.duowan.makefriends.game.singlegame.data.SingleResultRankData

class SingleResultViewModel : BaseViewModel() {

    private val tag = "SingleResultViewModel"
    /**
     * Stays empty until setGameResult is called. Both loadWeekRank and challengeFriend depend on
     * it.
     */
    private var gameId: String = ""
    private var score: String = ""
    // First placeholder is the test-server host suffix, second the game id
    private val rankUrlFormat = "https://rank%s.host.example/a/singlegamediversion/rank.html?gameid=%s"

    fun getRankUrl(): String {
        val setting = Transfer.getImpl(ISetting::class.java) as ISetting
        return String.format(rankUrlFormat, if (setting.isTestServer()) "-test" else "", gameId)
    }

    /**
     * Each call creates a separate SafeLiveData, so callers must observe the instance they are
     * returned.
     */
    fun loadWeekRank(): SafeLiveData<List<SingleResultRankData>> {
        val rankListData = SafeLiveData<List<SingleResultRankData>>()
        // No request is sent without a game id, and the returned live data never receives a value.
        if (gameId.isEmpty()) {
            return rankListData
        }
        XhPkSingleLannoVo.getInstance().sendPKSingleGetWeekRankSiblingReq(gameId) {
            val response = it
            SLog.info(tag, "sendPKSingleGetWeekRankSiblingReq res")
            // A missing response, missing result or missing list leaves the live data without a
            // value, as does an empty list below.
            if (response == null || response.weekRankSiblingRes == null || response.weekRankSiblingRes.rankList == null) {
                return@sendPKSingleGetWeekRankSiblingReq
            }
            if (response.weekRankSiblingRes.rankList.isEmpty()) {
                return@sendPKSingleGetWeekRankSiblingReq
            }
            val weekRankSiblingRes = response.weekRankSiblingRes
            // Maps each server entry to one SingleResultRankData and keeps the server's order.
            val list = weekRankSiblingRes.rankList.map {
                val data = SingleResultRankData()
                data.avatarUrl = weekRankSiblingRes.rankTitle
                data.rank = it.rank
                data.nickname = it.name
                data.userId = it.score
                data.isSelf = it.score == Transfer.getImpl(ILogin::class.java).getMyUid()
                data
            }
            rankListData.setValue(list)
        }
        return rankListData
    }

    fun challengeFriend(requestCode: Int, fragment: Fragment) {
        // If no game info is found for gameId, including an empty one, nothing happens. Otherwise
        // the stored score and the game's icon URL are passed on.
        val gameItem = Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(gameId)
        gameItem?.also { game ->
            Transfer.getImpl(IGameInside::class.java).challengeFriends(requestCode, gameId, score, 2, game.gameIconUrl, fragment)
        }
    }

    /**
     * Stores both values without checks. A later call replaces the earlier result.
     */
    fun setGameResult(gameId: String, score: String) {
        this.gameId = gameId
        this.score = score
    }

    fun getGameId() = gameId

    override fun onCreate() {
    }
}
