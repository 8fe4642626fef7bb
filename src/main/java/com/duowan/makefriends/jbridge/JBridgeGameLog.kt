/*
 * Writes a game page's log calls to a bridge logger tagged with the game id, prefixing each
 * message with the method name.
 */
package com.duowan.makefriends.jbridge

import com.duowan.makefriends.common.provider.js.IJBridgeLog
import com.duowan.makefriends.common.provider.taglog.IBridgeLog
import com.duowan.makefriends.framework.moduletransfer.Transfer

class JBridgeGameLog(private val gameId: String) : IJBridgeLog {

    /**
     * Lazy, so the logger is fetched on the first log call rather than at construction.
     */
    private val mLog by lazy {
        Transfer.getImpl(IBridgeLog::class.java).getLog("JBridgeGameLog-$gameId")
    }

    override fun logInfo(msg: String?) {
        mLog.info("[logInfo] msg: $msg")
    }

    override fun logError(msg: String?) {
        mLog.error("[logError] msg: $msg")
    }

}
