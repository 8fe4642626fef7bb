/*
 * Hands out loggers for bridge code. Each caller's tag gets a JBridgeLog- prefix, so tag "pay"
 * logs under "JBridgeLog-pay".
 */
package com.duowan.makefriends.provider

import com.duowan.makefriends.common.provider.taglog.IBridgeLog
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IBridgeLog::class])
class BridgeLogImpl: IBridgeLog {
    override fun onCreate() {
    }

    override fun getLog(tag: String): SLogger {
        return SLoggerFactory.getLogger("JBridgeLog-${tag}")
    }
}
