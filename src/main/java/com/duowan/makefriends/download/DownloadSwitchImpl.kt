/*
 * Keeps a stack of per-screen download switch pairs and stops or restarts game downloads as
 * screens push and pop them. push records a pair only when one of its first two flags is set, and
 * pop removes the newest recorded pair, so pushes and pops must match in order.
 */
package com.duowan.makefriends.download

import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownloadSwitch
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.silencedut.hub_annotation.HubInject
import java.util.Stack

@HubInject(api = [IDownloadSwitch::class])
class DownloadSwitchImpl : IDownloadSwitch {

    /**
     * Each entry is the array given to push; pop acts on the top entry's flag 1, not on the array
     * it is given.
     */
    private val downloadSwitchStack: Stack<BooleanArray> = Stack()

    override fun onCreate() {}

    override fun push(downloadSwitchState: BooleanArray, keepDownloadGameId: String?) {
        if (downloadSwitchState.size < 2 || (!downloadSwitchState[0] && !downloadSwitchState[1])) {
            SLog.debug(TAG, "push, this fragment don't override configDownload")
        } else {
            // push returns the stored array, so flag 0 of the new entry decides: push([true,
            // false], "g1") calls stopDownloadsOnGameStart with "g1".
            val lastAllow = downloadSwitchStack.push(downloadSwitchState)[0]
            if (lastAllow) {
                applyDownloadState(lastAllow, keepDownloadGameId)
            }
        }
    }

    override fun pop(downloadSwitchState: BooleanArray) {
        if (downloadSwitchState.size < 2 || (!downloadSwitchState[0] && !downloadSwitchState[1])) {
            SLog.debug(TAG, "pop,this fragment don't override configDownload")
            return
        }
        if (!downloadSwitchStack.empty()) {
            // An empty stack makes pop a no-op even for a qualifying array.
            val lastNoAllow = downloadSwitchStack.pop()[1]
            if (lastNoAllow) {
                applyDownloadState(!lastNoAllow, null)
            }
        }
    }

    private fun applyDownloadState(allowDownload: Boolean, downloadGameId: String?) {
        if (allowDownload) {
            SLog.info(TAG, "stopDownloadsOnGameStart")
            Transfer.getImpl(IDownload::class.java).stopDownloadsOnGameStart(downloadGameId)
        } else {
            SLog.info(TAG, "startDownloadsOnGameFinish")
            Transfer.getImpl(IDownload::class.java).startDownloadsOnGameFinish()
        }
    }

    companion object {
        private const val TAG = "DownloadSwitchImpl"
    }
}
