/*
 * Registers this as IPKGameLogApi through HubInject and builds loggers whose tag is the caller's
 * tag prefixed with "PKGameLog-", so tag "Match" gives "PKGameLog-Match"; onCreate does nothing.
 */
package com.duowan.makefriends.common.log

import com.duowan.makefriends.common.provider.taglog.IPKGameLogApi
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.silencedut.hub_annotation.HubInject

/**
 * Description: PKGameLog模块下的日志接口实现类
 */

@HubInject(api = IPKGameLogApi::class)
class PKGameLogApiImpl : IPKGameLogApi {
    override fun onCreate() {
    }

    override fun getLogger(tag: String): SLogger {
        return SLoggerFactory.getLogger(getLogTag(tag))
    }

    override fun getLogTag(tag: String): String {
        return "PKGameLog-$tag"
    }
}
