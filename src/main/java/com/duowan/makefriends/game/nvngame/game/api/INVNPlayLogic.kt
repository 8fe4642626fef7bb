/*
 * Contract for the in-game phase: joining and quitting a game, reporting play state and results,
 * and receiving JS stage changes.
 */
package com.duowan.makefriends.game.nvngame.game.api

import com.duowan.makefriends.game.gamecore.data.GameGradeChangeInfo
import com.duowan.makefriends.game.gamecore.data.GameWinPointChangeInfo
import com.duowan.makefriends.game.nvngame.result.NVNGameResult

interface INVNPlayLogic {
    // 加入游戏
    fun joinGame(gameId : String,fromType: Int,matchSession:Long,sid:Long,token: ByteArray, pkIdList : ArrayList<String>)

    fun quitGame()

    // 获取游戏Id
    fun getGameId(): String

    // 获取gamePKId
    fun getGamePKId(): Long

    // 游戏是否已经开始
    fun isGamePlaying(): Boolean

    // 获取游戏结果
    fun getGameResult(): NVNGameResult?

    fun getWinPointChangeInfo(): GameWinPointChangeInfo?

    fun getGradeChangeInfo(): GameGradeChangeInfo?

    fun changeJsStage(stage: Int ,value:String)
}
