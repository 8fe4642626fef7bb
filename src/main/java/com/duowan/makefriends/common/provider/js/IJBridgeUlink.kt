/*
 * Bridge-exposed proxy link: an Int state query and a nullable-bytes send.
 */
package com.duowan.makefriends.common.provider.js

import net.jbridge.annotation.Js2JBridge

@Js2JBridge
interface IJBridgeUlink {

    /**
     * 获取代理的链接状态
     */
    fun getProxyState():Int

    fun proxySend(hash: String?,header:ByteArray?, body:ByteArray?)

}
