/*
 * Js2JBridge reporting bridge: an action with JSON for hiido, and URI metrics with time and return
 * code.
 */
package com.duowan.makefriends.common.provider.jbridge.js2jbridge

import net.jbridge.annotation.Js2JBridge

@Js2JBridge
interface IJBridgeHiido {

    /**
     * 上报数据给hiido
     */
    fun reportHiido(act: String?, json: String?)

    fun reportMetricsReturnCode(scode: Int, uri: String?, time: Long, returnCode: String?)

    fun reportMetricsReturnCodeWithUri(uri: String?, time: Long, returnCode: String?)
}
