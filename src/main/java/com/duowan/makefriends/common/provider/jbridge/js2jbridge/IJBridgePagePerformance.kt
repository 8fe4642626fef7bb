/*
 * Js2JBridge bridge requesting the URL load start timestamp; it returns nothing, delivering the
 * value through IJBridgePagePerformanceCallback.
 */
package com.duowan.makefriends.common.provider.jbridge.js2jbridge

import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgePagePerformanceCallback

import net.jbridge.annotation.Js2JBridge
import net.jbridge.runtime.JBridgeContext

@Js2JBridge
interface IJBridgePagePerformance {

    fun getLoadUrlStartTimestamp(ctx: JBridgeContext, performanceCallback: IJBridgePagePerformanceCallback)
}
