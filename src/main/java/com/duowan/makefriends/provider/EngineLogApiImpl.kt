/*
 * Builds engine loggers whose names carry an EngineLog- prefix.
 */
package com.duowan.makefriends.provider

import com.duowan.makefriends.common.provider.taglog.IEngineLogApi
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IEngineLogApi::class])
class EngineLogApiImpl: IEngineLogApi {
    override fun onCreate() {
    }

    /**
     * getLogger builds its name here too, so both return the same name: tag "x5" gives
     * "EngineLog-x5".
     */
    override fun getLogTag(tag: String): String {
        return "EngineLog-$tag"
    }

    override fun getLogger(tag: String): SLogger {
        return SLoggerFactory.getLogger(getLogTag(tag))
    }
}
