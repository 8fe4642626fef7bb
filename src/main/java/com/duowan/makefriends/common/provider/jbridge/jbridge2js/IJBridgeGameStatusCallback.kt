/*
 * JBridge2Js callback signalling that a PK game is ready or has exited.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js

import net.jbridge.annotation.JBridge2Js

@JBridge2Js
interface IJBridgeGameStatusCallback {

    fun onPKGameReady()

    fun onPKGameExit()
}
