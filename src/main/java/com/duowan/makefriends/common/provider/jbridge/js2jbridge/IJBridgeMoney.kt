/*
 * Js2JBridge bridge that opens the recharge page from a JBridgeContext.
 */
package com.duowan.makefriends.common.provider.jbridge.js2jbridge

import net.jbridge.annotation.Js2JBridge
import net.jbridge.runtime.JBridgeContext

@Js2JBridge
interface IJBridgeMoney {

    /**
     * 跳转到充值页面
     */
    fun toRecharge(context: JBridgeContext)
}
