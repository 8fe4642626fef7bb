/*
 * Js2JBridge bridge that opens the phone binding page and forwards a nullable command string.
 */
package com.duowan.makefriends.common.provider.jbridge.js2jbridge

import net.jbridge.annotation.Js2JBridge
import net.jbridge.runtime.JBridgeContext

@Js2JBridge
interface IJBridgeBindPhone {


    /*
     * 跳转到绑定手机的页面
     */
    fun toBindPhone(context: JBridgeContext)

    fun sendCommand(context: JBridgeContext, cmd: String?)


}
