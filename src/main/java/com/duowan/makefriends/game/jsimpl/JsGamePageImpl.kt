/*
 * Handles game navigation requests that arrive through the JS bridge. Each method logs its
 * arguments, takes the activity from the reference held by the bridge context, and does nothing if
 * that activity is gone or is not an IFragmentSupport. Otherwise it hands off to the IGame
 * implementation found through Transfer. Only toGameMiddleView passes its work to TaskScheduler.b
 * instead of running it directly.
 */
package com.duowan.makefriends.game.jsimpl

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.game.GameEntryConfig
import com.duowan.makefriends.common.provider.game.IGame
import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.common.provider.js.IJsGamePage
import com.duowan.makefriends.common.provider.taglog.IBridgeLog
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.silencedut.hub_annotation.HubInject
import com.silencedut.taskscheduler.TaskScheduler
import net.jbridge.runtime.JBridgeContext

@HubInject(api = [IJsGamePage::class])
class JsGamePageImpl : IJsGamePage {

    /**
     * The log is resolved when the object is constructed, so an IBridgeLog implementation must be
     * resolvable through Transfer by then.
     */
    private val log = Transfer.getImpl(IBridgeLog::class.java).getLog("JsGamePageImpl")

    override fun onCreate() {
    }

    override fun toGameMiddleView(context: JBridgeContext, gameId: String, gameMode: Int, fromType: Int) {
        log.info("[toGameMiddleView] gameId: $gameId, gameMode: $gameMode, fromType: $fromType")
        TaskScheduler.b {
            // The activity is looked up inside the scheduled block, so its state is checked when
            // the block runs, not when the request arrives.
            context.activityReference.get()?.let Next@ {
                if( it !is IFragmentSupport ) return@Next
                // The game info is looked up by gameId and passed with the flag false; the lookup
                // result goes through unchanged.
                Transfer.getImpl(IGame::class.java).toSingleGameMiddlePage(it, Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(gameId), false)
            }
        }
    }

    override fun toSingleGame(context: JBridgeContext, gameId: String) {
        log.info("[toSingleGame] gameId: $gameId")
        context.activityReference.get()?.let {
            // A plain return here leaves toSingleGame entirely, so nothing is opened for an
            // activity without fragment support.
            if( it !is IFragmentSupport ) return
            Transfer.getImpl(IGame::class.java).toSingleGame(it, gameId)
        }
    }

    override fun quickStartPk(context: JBridgeContext, gameId: String, fromType: Int) {
        log.info("[quickStartPk] gameId: $gameId, fromType: $fromType")
        context.activityReference.get()?.let Next@ {
            if ( it !is IFragmentSupport ) return@Next
            val fromGameId: String
            // Below 10001 this branch runs; 10001 and above take the else branch. Example:
            // fromType 5 and an empty gameId lead to toGame with "-1024", matchMode 1 and fromType
            // 5.
            if (fromType < 10001) {
                fromGameId = if (gameId.isEmpty()) "-1024" else gameId
                Transfer.getImpl(IGame::class.java).toGame(it, fromGameId, GameEntryConfig().apply {
                    this.matchMode = 1
                    this.fromType = fromType
                })
            } else {
                // An empty gameId is replaced by "-1024" before toGame is called, as in the branch
                // above.
                if (gameId.isEmpty()) { fromGameId = "-1024" } else { fromGameId = gameId }
                Transfer.getImpl(IGame::class.java).toGame(it, fromGameId, GameEntryConfig().apply {
                    this.matchMode = 1
                    this.fromType = fromType
                })
            }
        }
    }

    override fun toOneScreenGame(context: JBridgeContext, gameId: String) {
        log.info("[toOneScreenGame] gameId: $gameId")
        context.activityReference.get()?.let Next@ {
            // Only the activity is handed to toSameScreenSelect, and only when it supports
            // fragments.
            if ( it !is IFragmentSupport) return@Next
            Transfer.getImpl(IGame::class.java).toSameScreenSelect(it)
        }
    }
}
