/*
 * Declares game-data calls exposed through the annotated bridge. The two query methods answer
 * through a GameDataCallback passed in with a JBridgeContext, while the two pk methods take only
 * strings and return nothing.
 */
package com.duowan.makefriends.common.provider.js

import com.duowan.makefriends.common.provider.jbridge.jbridge2js.GameDataCallback
import net.jbridge.annotation.Js2JBridge
import net.jbridge.runtime.JBridgeContext

@Js2JBridge
interface IJBridgeGameData {
    fun queryGameExtraInfo(context: JBridgeContext, jsGameDataCallback: GameDataCallback, gameId: String, extra: String)

    fun pkGameQueryConfig(context: JBridgeContext, jsGameDataCallback: GameDataCallback, key: String)
    fun pkGameSendReq(type: String, jsonString: String)
    fun pkGameTransmitData(type: String, data: String)
}
