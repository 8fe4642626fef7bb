/*
 * JBridge2Js callback passed to IJBridgePagePerformance, receiving the URL load start timestamp.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js

import net.jbridge.annotation.JBridge2Js

@JBridge2Js
interface IJBridgePagePerformanceCallback {

    fun getLoadUrlStartTimestampCallback(adLoadStartTimestamp: Long)
}
