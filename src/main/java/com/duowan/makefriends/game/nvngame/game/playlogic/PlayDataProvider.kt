/*
 * Holds the mutable state of one match: ids and timing, the parsed result, point and grade
 * changes, stage fields and per-uid player records. It also owns the two stage machines, each
 * built from one of the nullable constructor callbacks.
 */
package com.duowan.makefriends.game.nvngame.game.playlogic

import android.support.v4.util.LongSparseArray

import com.duowan.makefriends.game.gamecore.data.GameGradeChangeInfo
import com.duowan.makefriends.game.gamecore.data.GameWinPointChangeInfo
import com.duowan.makefriends.game.gamelogic.protodata.PGamePlayerInfo
import com.duowan.makefriends.game.nvngame.result.NVNGameResult

/**
 * 临时存储用户操作数据
 */
class PlayDataProvider(matchCallback: INVNPlayCallback.INVNPlayStageChangeCallback?, jsStageCallback: INVNPlayCallback.INVNJsStageChangeCallback?) {
    var matchId: Long = 0L
    var elapsedTime: Long = 0L //游戏时长
    var timestamp: Long = 0L

    var gameResult: NVNGameResult? = null
        private set

    /**
     * This is the only way to set gameResult, since its setter is private; each call replaces any
     * earlier value with what NVNGameResult.parse returns for the JSON.
     */
    fun loadGameResult(resultJson: String) {
        gameResult = NVNGameResult.parse(resultJson)
    }

    var winPointChangeInfo: GameWinPointChangeInfo? = null
    var gradeChangeInfo: GameGradeChangeInfo? = null

    var pkIds: ArrayList<String>? = null
    var stage = ""
    var stageIndex = 19
    val stageMachine = NVNGamePlayStageMachine(matchCallback)
    val jsStageMachine = NVNGameJSStageMachine(jsStageCallback)

    private val playerInfos = LongSparseArray<PGamePlayerInfo>()
    /**
     * Records are keyed by uid, so adding a second record with the same uid overwrites the first.
     */
    fun addPlayerInfo(playerInfo: PGamePlayerInfo) {
        playerInfos.put(playerInfo.uid, playerInfo)
    }

    companion object {
        private var maxCount = 30

        /**
         * The value lives in the companion object, so one call changes it for every instance.
         */
        fun setMaxCount(count: Int) {
            maxCount = count
        }

    }
}
