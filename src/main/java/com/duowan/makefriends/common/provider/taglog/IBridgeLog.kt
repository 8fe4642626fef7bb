/*
 * Core API that returns an SLogger for a given sub-tag string.
 */
package com.duowan.makefriends.common.provider.taglog

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.framework.slog.SLogger

interface IBridgeLog : ICoreApi {
    fun getLog(subTag: String) : SLogger
}
