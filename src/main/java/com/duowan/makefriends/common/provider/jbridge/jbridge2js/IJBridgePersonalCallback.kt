/*
 * JBridge2Js callback that IJBridgePersonal.getUserNickname takes, receiving the nickname.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js

import net.jbridge.annotation.JBridge2Js

@JBridge2Js
interface IJBridgePersonalCallback {

    fun getUserNicknameCallback(nick: String)
}
