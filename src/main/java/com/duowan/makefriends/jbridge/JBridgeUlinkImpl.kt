/*
 * Forwards proxy traffic from a game bridge onto the ULink channel, but only for games that
 * IUlinkGame reports as ULink games. Both methods look that flag up again on every call and never
 * cache it. proxySend hands the payload to IUlink, and getProxyState turns the connection into a
 * number.
 */
package com.duowan.makefriends.jbridge

import com.duowan.makefriends.common.provider.js.IJBridgeUlink
import com.duowan.makefriends.common.provider.taglog.IBridgeLog
import com.duowan.makefriends.common.provider.ulink.IUlink
import com.duowan.makefriends.common.provider.ulink.IUlinkGame
import com.duowan.makefriends.framework.debuglog.DebugLogApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger

class JBridgeUlinkImpl(private val gameId: String) : IJBridgeUlink {

    private val log: SLogger = Transfer.get(IBridgeLog::class.java).getLog("JBridgeUlinkImpl")
    /**
     * Resolved on first use, so a game that is never a ULink game never looks up IUlink.
     */
    private val ulinkApi: IUlink by lazy { Transfer.get(IUlink::class.java) }

    override fun proxySend(hash: String?, header: ByteArray?, body: ByteArray?) {
        val currentGameId = gameId
        val isULinkGame = Transfer.get(IUlinkGame::class.java).isUlinkGame(currentGameId)
        log.info("[proxySend] gameId: %s, isUlinkGame: %b", currentGameId, isULinkGame)
        if (isULinkGame) {
            // Null arguments become an empty string or empty arrays before send. For a game that
            // is not a ULink game the payload is dropped without any callback.
            ulinkApi.send(hash ?: "", header ?: byteArrayOf(), body ?: byteArrayOf())
        }
    }

    override fun getProxyState(): Int {
        val currentGameId = gameId
        val isULinkGame = Transfer.get(IUlinkGame::class.java).isUlinkGame(currentGameId)
        // 0: not connected, 2: connected
        var state = 0
        if (isULinkGame) {
            if (ulinkApi.isConnected()) {
                state = 2
            }
        }
        log.info("[getProxyState] gameId: %s, isUlinkGame: %b, state: %d", currentGameId, isULinkGame, state)
        DebugLogApi.log("ULink gameId: $currentGameId, isUlinkGame: $isULinkGame, state: $state")
        return state
    }
}
