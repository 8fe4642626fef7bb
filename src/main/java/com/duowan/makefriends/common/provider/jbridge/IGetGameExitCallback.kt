/*
 * Gives access to an implementer's IJBridgeGameExitCallback, whose appGameExit receives a URL.
 */
package com.duowan.makefriends.common.provider.jbridge

import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeGameExitCallback

interface IGetGameExitCallback {

    fun getGameExitCallback(): IJBridgeGameExitCallback
}
