/*
 * Js2JBridge bridge opening a private chat by uid; one overload adds a nullable entry information
 * string.
 */
package com.duowan.makefriends.common.provider.jbridge.js2jbridge

import net.jbridge.annotation.Js2JBridge
import net.jbridge.runtime.JBridgeContext

@Js2JBridge
interface IJBridgeIM {

    /**
     * 跳转私聊界面
     */
    fun toIm(context: JBridgeContext, uid: Long)


    /**
     * 跳转私聊页面 此接口会带上具体哪个入口进入的 information
     */
    fun toIm(context: JBridgeContext, uid: Long, information : String?)

}
