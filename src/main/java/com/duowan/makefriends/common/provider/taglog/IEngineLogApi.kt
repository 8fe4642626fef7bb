package com.duowan.makefriends.common.provider.taglog

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.framework.slog.SLogger

/**
 * Same methods as IPKGameLogApi, but declared as a separate ICoreApi type.
 */
interface IEngineLogApi : ICoreApi {

    /**
     * 获取logger
     * @param subTag 日志子tag
     */
    fun getLogger(subTag: String): SLogger

    /**
     * 根据子tag，获取日志打印的tag
     * @param subTag 日志子tag
     */
    fun getLogTag(subTag: String): String
}
