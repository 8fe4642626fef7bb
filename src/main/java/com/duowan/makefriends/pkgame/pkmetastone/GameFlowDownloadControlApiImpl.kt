/*
 * Forwards game-flow download decisions to the IDownload implementation looked up through Transfer
 * on every call, logging each one first. Nothing is stored here, so the calls can arrive in any
 * order.
 */
package com.duowan.makefriends.pkgame.pkmetastone

import com.duowan.makefriends.common.provider.game.gamelogic.IGameFlowDownloadControlApi
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IGameFlowDownloadControlApi::class])
class GameFlowDownloadControlApiImpl: IGameFlowDownloadControlApi {
    private val mLog by lazy { SLoggerFactory.getLogger("GameFlowDownloadControlApiImpl")  }

    override fun onCreate() {
    }

    override fun onGameFlowDownloadControl(canDownload: Boolean) {
        mLog.info("[onGameFlowDownloadControl] canDownload: $canDownload")
        // True resumes downloads through startDownloadsOnGameFinish; false stops them with a null
        // id, whereas onGameFlowDownloadSwitch stops them with its game id.
        if (canDownload) {
            Transfer.getImpl(IDownload::class.java).startDownloadsOnGameFinish()
        } else {
            Transfer.getImpl(IDownload::class.java).stopDownloadsOnGameStart(null)
        }
    }

    override fun onGameFlowDownloadSwitch(downloadGameId: String) {
        mLog.info("[onGameFlowDownloadSwitch] gameId: $downloadGameId")
        // The id goes to stopDownloadsOnGameStart unchanged, even if blank.
        Transfer.getImpl(IDownload::class.java).stopDownloadsOnGameStart(downloadGameId)
    }
}
