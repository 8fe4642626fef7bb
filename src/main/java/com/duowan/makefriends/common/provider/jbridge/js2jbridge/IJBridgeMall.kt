/*
 * Js2JBridge bridge that opens the mall page from a JBridgeContext.
 */
package com.duowan.makefriends.common.provider.jbridge.js2jbridge

import net.jbridge.annotation.Js2JBridge
import net.jbridge.runtime.JBridgeContext

@Js2JBridge
interface IJBridgeMall {

    /**
     * 跳转到商城页面
     */
    fun toMallPage(context: JBridgeContext)
}
