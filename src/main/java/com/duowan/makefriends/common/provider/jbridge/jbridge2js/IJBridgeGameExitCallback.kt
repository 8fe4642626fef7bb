/*
 * JBridge2Js callback reporting a game exit with a URL string.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js

import net.jbridge.annotation.JBridge2Js

@JBridge2Js
interface IJBridgeGameExitCallback {
    fun appGameExit(url: String)
}
