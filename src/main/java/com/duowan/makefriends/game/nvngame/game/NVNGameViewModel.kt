/*
 * Bridges NVN game-logic callbacks to the UI through two SafeLiveData fields. Play-stage changes
 * become game-stage values, and the end of the prelude posts true. Further helpers forward to
 * INVNGameLogicApi to join, quit and check whether a game is playing. The background URL comes
 * from IPKGameData, and a view-visible notice is sent through the Transfer dispatcher.
 * nvnGameLogic is resolved lazily on its first use.
 */
package com.duowan.makefriends.game.nvngame.game

import android.annotation.SuppressLint
import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.game.nvngame.game.api.INVNGameLogicApi
import com.duowan.makefriends.game.nvngame.game.playlogic.INVNPlayCallback
import com.duowan.makefriends.pkgame.IPKCallback

class NVNGameViewModel: BaseViewModel(), INVNPlayCallback.INVNPlayStageChangeNotify, IPKCallback.IGamePreludeCallback {

    private val logger = SLoggerFactory.getLogger("NVNGameViewModel")
    private val preludeEndLiveData = SafeLiveData<Boolean>()
    private val gameStageLiveData = SafeLiveData<Int>()

    private val nvnGameLogic by lazy { Transfer.getImpl(INVNGameLogicApi::class.java) }

    override fun onCreate() {
    }

    @SuppressLint("SwitchIntDef")
    override fun onPlayStageChangeNotify(lastStage: Int, curStage: Int) {
        logger.info("[onPlayStageChangeNotify] lastStage: $lastStage, curStage: $curStage")
        // Only stages -1 and 4 reach observers, as 5 and 3 respectively; any other stage is
        // ignored, and lastStage is only logged.
        when(curStage) {
            -1 -> {
                gameStageLiveData.setValue(5)
            }

            4 -> {
                gameStageLiveData.setValue(3)
            }

            else -> Unit
        }
    }

    fun getPreludeEndLiveData() = preludeEndLiveData

    fun getGameStageLiveData() = gameStageLiveData

    fun getGameBackgroundUrl(gameId: String): String {
        // Stays an empty string when no game info exists for the id.
        var url = ""
        Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(gameId)?.let {
            url = it.backgroundImgUrl
        }
        return url
    }

    fun isGamePlaying(): Boolean {
        return nvnGameLogic.getNVNPlayLogic().isGamePlaying()
    }

    /**
     * 通知游戏界面可见
     */
    fun notifyGameViewVisible() {
        // Sent through the Transfer dispatcher for INVNGameViewVisibleCallback rather than as a
        // direct call on the game logic.
        Transfer.getDispatcher(INVNPlayCallback.INVNGameViewVisibleCallback::class.java).onGameViewVisible()
    }


    override fun onPreludeEnd() {

        logger.info("[onPreludeEnd]")
        // 前奏结束
       preludeEndLiveData.setValue(true)

    }

    @SuppressLint("SwitchIntDef")
    fun quitGame(type: Int) {
        // Only type 2 quits; every other type does nothing.
        if (type == 2) {
            nvnGameLogic.getNVNPlayLogic().quitGame()
        }
    }

    fun joinGame(gameId: String, pkIdList: ArrayList<String>) {
        logger.info("[joinGameLogic] game: $gameId")
        // Looks up INVNGameLogicApi directly instead of going through the lazy nvnGameLogic field,
        // though both resolve the same interface.
        Transfer.getImpl(INVNGameLogicApi::class.java).joinGame(gameId, pkIdList)
    }
}
