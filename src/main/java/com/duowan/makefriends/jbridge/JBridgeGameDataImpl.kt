/*
 * Serves a game page's data calls. queryGameExtraInfo fetches extra info through XhPKInfoLannoVo
 * and replies via the given GameDataCallback. pkGameTransmitData and pkGameSendReq forward a type
 * and payload through KxdAppWebSvcDispatcher, and pkGameQueryConfig answers immediately from
 * KxdAppWebPref. Only the transmit path reads the weakly held IJsGameDataCallback that
 * setCallbackRef stores.
 */
package com.duowan.makefriends.jbridge

import android.util.Pair

import com.duowan.makefriends.common.provider.jbridge.jbridge2js.GameDataCallback
import com.duowan.makefriends.common.provider.js.IJBridgeGameData
import com.duowan.makefriends.common.provider.taglog.IBridgeLog
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.game.dispather.KxdAppWebSvcDispatcher
import com.duowan.makefriends.game.dispather.XhPKInfoLannoVo
import com.duowan.makefriends.game.gamelogic.protodata.PGameExtraInfoRes
import com.duowan.makefriends.pkgame.pkmetastone.KxdAppWebPref
import com.duowan.makefriends.sdkp.svc.SvcDispatcher

import java.lang.ref.WeakReference

import net.jbridge.runtime.JBridgeContext
import net.lannovo.ProtoReceiver

class JBridgeGameDataImpl : IJBridgeGameData {
    /**
     * Held weakly so this object does not keep the callback's owner alive; once that owner is
     * collected, get() returns null.
     */
    private var callbackRef: WeakReference<IJsGameDataCallback?>? = null

    private val log = Transfer.getImpl(IBridgeLog::class.java).getLog("JBridgeGameDataImpl")

    fun setCallbackRef(jsGameDataCallback: IJsGameDataCallback?) {
        callbackRef = WeakReference(jsGameDataCallback)
    }

    override fun queryGameExtraInfo(
        context: JBridgeContext,
        gameDataCallback: GameDataCallback,
        gameId: String,
        extra: String
    ) {
        log.info("[queryGameExtraInfo] gameId: $gameId, extra: $extra")
        // An empty or whitespace-only gameId skips the request entirely, so the callback is never
        // invoked.
        if (!gameId.isBlank()) {
            XhPKInfoLannoVo.getInstance().getGameExtraInfo(gameId, extra, object : ProtoReceiver<Pair<Int, PGameExtraInfoRes>> {
                override fun onProto(p0: Pair<Int, PGameExtraInfoRes>?) {
                    // The cast makes the pair non-null and throws if the receiver is handed null.
                    p0 as Pair<Int, PGameExtraInfoRes>
                    log.info("[queryGameExtraInfo] res, result: ${p0.first}, res: ${p0.second}")
                    // Only result 0 is used, and a response whose gameId differs from the
                    // requested one is dropped. Any other result produces no reply to JS.
                    if (p0.first == 0) {
                        val res = p0.second
                        if (res != null && gameId == res.gameId) {
                            gameDataCallback.onGameExtraInfo(res.extra)
                        }
                    }
                }
            })
        }
    }

    override fun pkGameTransmitData(type: String, data: String) {
        log.info("[pkGameTransmitData] type: $type, data: $data")
        val kxdAppWebSvcDispatcher = SvcDispatcher.getDispatcher(KxdAppWebSvcDispatcher::class.java)
        // If no callback was set, it was collected, or it was null, the message is still sent with
        // an empty uid list.
        val uidList = callbackRef?.get()?.getUidList() ?: emptyList()
        kxdAppWebSvcDispatcher.sendPKxdTransMsgToWebReq(uidList, type, data)
    }

    override fun pkGameSendReq(type: String, jsonString: String) {
        log.info("[pkGameSendReq] type: $type, jsonStr: $jsonString")
        val kxdAppWebSvcDispatcher = SvcDispatcher.getDispatcher(KxdAppWebSvcDispatcher::class.java)
        kxdAppWebSvcDispatcher.sendPKxdTransMsgToServerReq(type, jsonString)
    }

    override fun pkGameQueryConfig(
        context: JBridgeContext,
        gameDataCallback: GameDataCallback,
        key: String
    ) {
        log.info("[pkGameQueryConfig] key: $key")
        // Read synchronously, and whatever getWebValue returns goes straight to the callback.
        val value = KxdAppWebPref.getWebValue(key)
        gameDataCallback.onPKGameQueryConfigRes(value)
    }

}
