/*
 * JBridge2Js callback passed to IJBridgeLBS.getLbs, receiving the located city and province.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js

import net.jbridge.annotation.JBridge2Js

@JBridge2Js
interface IJBridgeLBSCallback {

    /**
     * 获取到城市后的回调
     */
    fun lbsCallback(city : String, province : String)
}
