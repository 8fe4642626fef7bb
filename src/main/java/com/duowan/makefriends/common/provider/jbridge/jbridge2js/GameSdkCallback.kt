/*
 * JBridge2Js callback delivering a real-name certification status as an integer code.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js

import net.jbridge.annotation.JBridge2Js

@JBridge2Js
interface GameSdkCallback {

    fun realNameCertificationCallback(status: Int)
}
