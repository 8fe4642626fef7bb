/*
 * Forwards bridge log messages to a logger taken from the IBridgeLog implementation under the tag
 * JBridgeCommonLog, prefixing each with its method name, so a null message is logged as null.
 */
package com.duowan.makefriends.common.web.jbridge

import com.duowan.makefriends.common.provider.js.IJBridgeLog
import com.duowan.makefriends.common.provider.taglog.IBridgeLog
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger

class JBridgeCommonLog : IJBridgeLog {

    private val logger: SLogger = Transfer.getImpl(IBridgeLog::class.java).getLog("JBridgeCommonLog")

    override fun logInfo(msg: String?) {
        logger.info("[logInfo] msg: $msg")
    }

    override fun logError(msg: String?) {
        logger.error("[logError] msg: $msg")
    }
}
