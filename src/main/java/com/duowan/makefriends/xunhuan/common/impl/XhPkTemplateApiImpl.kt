/*
 * Tracks the current PK game status for the room and turns each status change into dispatched
 * notifications. Status arrives three ways: the reply to startPK, the reply to
 * requestPKGameStatus, and server pushes delivered to onXhPKGameStatusNotify after onCreate has
 * subscribed this object with Transfer. All three go through updateGameStatus, which compares the
 * new status with the previous one before overwriting it. Stage, MVP and score listeners therefore
 * fire only on change, while the countdown listener fires on every non-null status. The getters
 * read the stored status and return 0 or null when none is held.
 */
package com.duowan.makefriends.xunhuan.common.impl

import com.duowan.makefriends.common.provider.xunhuan.api.IXhPkTemplateApi
import com.duowan.makefriends.common.provider.xunhuan.data.PKTemplateConfig
import com.duowan.makefriends.common.provider.xunhuan.data.XhPKGameStatus
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.callback.IXhPKTemplateCallback
import com.duowan.makefriends.xunhuan.proto.FtsPKTemplateLannoVo
import com.silencedut.hub_annotation.HubInject

@HubInject(api = IXhPkTemplateApi::class)
class XhPkTemplateApiImpl : IXhPkTemplateApi {

    private val logger = SLoggerFactory.getLogger("XhPkTemplateApiImpl")

    /**
     * Last status received. It is null until the first one arrives and is set back to null if
     * requestPKGameStatus gets a null reply.
     */
    private var gameStatus: XhPKGameStatus? = null
    /**
     * Starts at (0, 0) from init and is replaced with a new instance when a running game returns
     * to stage 0.
     */
    private var scoreLiveData: SafeLiveData<Pair<Long, Long>> = SafeLiveData()

    init {
        scoreLiveData.setValue(Pair(0L, 0L))
    }

    override fun onCreate() {
        Transfer.subscribe(this)
    }


    override fun startPK(config: PKTemplateConfig, type: Int): SafeLiveData<Int> {
        val data = SafeLiveData<Int>()
        // The returned LiveData receives the raw result code. The stored status changes only when
        // the code is 0 and status data came back.
        FtsPKTemplateLannoVo.instance.sendPSetGameStatusReq(true, config, type) { res: Int,gameData: XhPKGameStatus? ->
            data.setValue(res)
            if (res == 0 && gameData != null) {
                updateGameStatus(gameData)
            }
        }
        return data
    }

    override fun stopPK() {
        // Stopping sends false with a zeroed config and type 0 and discards the reply, so this
        // call leaves the stored status untouched.
        FtsPKTemplateLannoVo.instance.sendPSetGameStatusReq(false, PKTemplateConfig(0, 0, ""), 0) { _, _ -> }
    }

    override fun getCurGameStage(): Int {
        return gameStatus?.stage ?: 0
    }

    private fun updateGameStatus(data: XhPKGameStatus?) {
        logger.info("[updateGameStatus] data: $data")
        val lastData = gameStatus

        // A running game went back to stage 0: start over with a fresh score LiveData
        if (data != null && data.stage == 0 && (lastData?.stage ?: 0) != 0) {
            resetScoreLiveData()
        }

        this.gameStatus = data

        if (data != null) {
            if (lastData == null || data.stage != lastData.stage) {
                // With no previous status the old stage is reported as -1, so the first non-null
                // status always produces a stage notification.
                Transfer.getDispatcher(IXhPKTemplateCallback.IXhPKStageChangeNotify::class.java).onPKStageChange(lastData?.stage
                        ?: -1, data.stage)
            }
            if (data.stage == 0) {
                Transfer.getDispatcher(IXhPKTemplateCallback.IXhPKMVPChangeNotify::class.java).onPKMVPChange(0L)
            } else if (lastData == null || data.mvp != lastData.mvp) {
                Transfer.getDispatcher(IXhPKTemplateCallback.IXhPKMVPChangeNotify::class.java).onPKMVPChange(data.mvp)
            }
            // The check is against the current LiveData value, so after a reset a nonzero stage
            // with scores (0, 0) sets nothing.
            if (data.stage != 0 && (data.team1Score != scoreLiveData.getValue()?.first || data.team2Score != scoreLiveData.getValue()?.second)) {
                scoreLiveData.setValue(Pair(data.team1Score, data.team2Score))
            }
            Transfer.getDispatcher(IXhPKTemplateCallback.IXhPKCountdownUpdateNotify::class.java).onPKCountdownUpdate(data.stage)
        }
    }

    private fun resetScoreLiveData() {
        // Observers holding the instance from an earlier getCurGameScoreLiveData call keep the old
        // object and see no later scores on it.
        scoreLiveData = SafeLiveData()
        scoreLiveData.setValue(Pair(0L, 0L))
    }

    override fun getMVPUser(): Long {
        // With no status held, stage is null rather than 0, so the mvp lookup runs and falls back
        // to 0.
        return if (gameStatus?.stage != 0) gameStatus?.mvp ?: 0 else 0
    }

    override fun onXhPKGameStatusNotify(gameStatus: XhPKGameStatus) {
        updateGameStatus(gameStatus)
    }

    override fun requestPKGameStatus() {
        FtsPKTemplateLannoVo.instance.sendPKGetGameStatusReq { _, data -> updateGameStatus(data) }
    }

    override fun getCurGameScoreLiveData(): SafeLiveData<Pair<Long, Long>> {
        return scoreLiveData
    }

    override fun getGameRankingListReq() {
        logger.info("getGameRankingListReq")
        FtsPKTemplateLannoVo.instance.getGameRankingListReq { data ->
            Transfer.getDispatcher(IXhPKTemplateCallback.IXhPkRankingData::class.java).onPKRankingRes(data as Array<com.duowan.makefriends.common.provider.xunhuan.data.UserInfo>?)
        }
    }

    override fun getBestAssistUid(): Long {
        return gameStatus?.assistUserInfo?.uid ?: 0L
    }

    override fun getCurPKStatus(): XhPKGameStatus? = gameStatus

    override fun getCurGameId(): Long {
        return gameStatus?.id ?: 0L
    }

    override fun getCurPKCharm(uid: Long): Long {
        // A uid missing from the scores map, a null map and stage 0 all give 0.
        return if (gameStatus?.stage != 0) gameStatus?.scores?.get(uid)
                ?: 0 else 0
    }
}
