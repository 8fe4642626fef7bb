/*
 * JBridge2Js callback for proxy state changes and received messages with sender uid and replayeX.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js

import net.jbridge.annotation.JBridge2Js

@JBridge2Js
interface IJBridgeUlinkCallback {

    fun proxyStateHook(state: Int)

    fun proxyReceiveHook(senduid: String, replayeX: String, msg: String)
}
