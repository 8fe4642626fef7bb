/*
 * Js2JBridge bridge requesting city location with a grant flag; the result arrives via
 * IJBridgeLBSCallback.lbsCallback.
 */
package com.duowan.makefriends.common.provider.jbridge.js2jbridge

import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeLBSCallback

import net.jbridge.annotation.Js2JBridge
import net.jbridge.runtime.JBridgeContext

@Js2JBridge
interface IJBridgeLBS {

    /**
     * 获取城市定位信息
     */
    fun getLbs(context: JBridgeContext, callback: IJBridgeLBSCallback, grant : Boolean)
}
