/*
 * JBridge2Js callback that IJBridgeShare methods take, signalling a successful share.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js

import net.jbridge.annotation.JBridge2Js

@JBridge2Js
interface IJBridgeShareCallback {

    fun shareSuccess()
}
