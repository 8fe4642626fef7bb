/*
 * Bridge-exposed logging with separate info and error levels; messages may be null.
 */
package com.duowan.makefriends.common.provider.js

import net.jbridge.annotation.Js2JBridge

/**
 * 统一log接口
 */
@Js2JBridge
interface IJBridgeLog {
    fun logInfo(msg:String?)
    fun logError(msg:String?)
}
