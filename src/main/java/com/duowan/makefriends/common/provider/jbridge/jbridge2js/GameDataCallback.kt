/*
 * JBridge2Js callback taking game extra-info JSON and a PK game config response as strings.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js

import net.jbridge.annotation.JBridge2Js

@JBridge2Js
interface GameDataCallback {

    fun onGameExtraInfo(json: String)

    fun onPKGameQueryConfigRes(strings: String)
}
