/*
 * Remembers at most one game id so a match can be reopened after a PK game ends, and launches it
 * later when asked. trySetPendingGameId filters by exit type and by whether the current and
 * previous rounds are link-ready. recordPendingMatchGame then checks the path node, the round and
 * whether the app is in the foreground before storing the id. checkPendingMatchGame opens the
 * stored id through IGame.toGame and clears it, and clearPendingMatchGameId just discards it. The
 * nullable pendingGameId is the only shared state, so a check opens something only after a
 * successful record.
 */
package com.duowan.makefriends.game.match.provider

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.game.IGame
import com.duowan.makefriends.common.provider.game.gamepath.IGamePathApi
import com.duowan.makefriends.common.provider.game.match.IAutoMatch
import com.duowan.makefriends.framework.context.Background
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.StringUtils
import com.duowan.makefriends.game.gamelogic.data.PKGameStage
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IAutoMatch::class])
class AutoMatchImpl : IAutoMatch {

    private val logger = SLoggerFactory.getLogger("AutoMatchImpl")

    private var pendingGameId:String? = null

    override fun onCreate() {
       logger.info("onCreate")
    }

    override fun trySetPendingGameId(exitType: Int) {

        logger.info("[trySetPendingGameId] exitType: $exitType")

        // Only exit types 5 and 14 can lead to recording; any other value just logs.
        if (arrayOf(5, 14).contains(exitType)) {
            val data = Transfer.getImpl(IPKGameLogicApi::class.java).getGameDataProvider()
            logger.info("[trySetPendingGameId] jsStage: ${data.round}, oldJsStage: ${data.previousRound}")

            // If PKGameStage reports the current and previous rounds as link-ready, nothing is
            // stored.
            if (!PKGameStage.isLinkReady(data.round, data.previousRound)) {
                recordPendingMatchGame()
            }
        }
    }

    private fun recordPendingMatchGame() {
        val data = Transfer.getImpl(IPKGameLogicApi::class.java).getGameDataProvider()
        val gameId = data.gameId
        val curPathNode = Transfer.getImpl(IGamePathApi::class.java).getCurPathNode()
        val gameJsStage = Transfer.getImpl(IPKGameLogicApi::class.java).getGameDataProvider().round
        logger.info("setPendingMatchGameId gameId: %s, curPathNode: %d, gameJsStage: %d, background: %b",
                gameId, curPathNode, gameJsStage, !Background.isForeground)

        // All three must hold: path node not 2, round below 4 (round 3 stores, round 4 does not),
        // and app in the foreground. Otherwise any earlier pending id is left unchanged.
        if (curPathNode != 2
                && gameJsStage < 4 &&
                Background.isForeground) {
            pendingGameId = gameId
        }
    }

    override fun checkPendingMatchGame(iFragmentSupport: IFragmentSupport) {
       logger.info("checkPendingMatchGame gameId: %s", pendingGameId)

      // A null or empty id means nothing is pending.
      if (StringUtils.isEmpty(pendingGameId)) return

        // A pending id found while the app is in the background is dropped rather than kept for a
        // later check.
        if (!Background.isForeground) {
            logger.info("checkPendingMatchGame app is background, clear")
            pendingGameId = null
            return
        }

        // The !! is covered by the emptiness check above, and clearing afterwards means one record
        // opens the game at most once.
        Transfer.getImpl(IGame::class.java).toGame(iFragmentSupport, pendingGameId!!)

        pendingGameId = null

    }

    override fun clearPendingMatchGameId() {
        logger.info("[clearPendingMatchGameId]")
       pendingGameId = null
    }
}
