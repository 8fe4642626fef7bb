package com.duowan.makefriends.common.provider.xunhuan.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.xunhuan.data.PKTemplateConfig
import com.duowan.makefriends.common.provider.xunhuan.data.XhPKGameStatus
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

/**
 * Declares the core API for the PK template. startPK hands back SafeLiveData<Int> to observe. The
 * getters expose the current game, stage, MVP, best assist and per-user charm.
 */
interface IXhPkTemplateApi : ICoreApi {

    fun startPK(config: PKTemplateConfig, type: Int): SafeLiveData<Int>

    fun onXhPKGameStatusNotify(gameStatus: XhPKGameStatus)

    fun getMVPUser(): Long

    fun getCurGameId(): Long

    fun getCurGameStage(): Int

    /**
     * Nullable, so callers must handle having no current PK status.
     */
    fun getCurPKStatus(): XhPKGameStatus?

    fun getCurGameScoreLiveData(): SafeLiveData<Pair<Long, Long>>

    fun getBestAssistUid(): Long

    fun getCurPKCharm(uid: Long): Long

    fun requestPKGameStatus()

    fun getGameRankingListReq()

    /**
     * Takes no arguments, unlike startPK, which needs a config and a type.
     */
    fun stopPK()
}
