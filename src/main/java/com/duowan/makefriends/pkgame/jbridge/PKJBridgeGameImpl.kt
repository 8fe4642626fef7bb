/*
 * Receives game lifecycle callbacks from the JavaScript bridge and logs each one. For stage events
 * it also records a performance event and forwards a numeric stage code to IPKGameLogicApi: 1
 * loading, 2 loaded, 3 load failed, 4 started, 5 finished, -1 abnormal end. A loading callback set
 * through setLoadingCallback is held weakly and is notified only by the first onPKLoading after it
 * is set. getResult reuses onPKFinish, and the team queries answer with an empty string.
 */
package com.duowan.makefriends.pkgame.jbridge

import com.duowan.makefriends.common.provider.gameengine.IEnginePerformanceLogApi
import com.duowan.makefriends.common.provider.js.IJBridgeGame
import com.duowan.makefriends.common.provider.taglog.IBridgeLog
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi
import com.duowan.makefriends.pkgame.IPKCallback
import java.lang.ref.WeakReference

class PKJBridgeGameImpl : IJBridgeGame {

    private val log: SLogger = Transfer.getService(IBridgeLog::class.java).getLog("PKJBridgeGameImpl")
    /**
     * Resolved on the first stage change, not when the bridge is constructed.
     */
    private val logicApi by lazy { Transfer.getService(IPKGameLogicApi::class.java) }
    /**
     * Held weakly so this bridge does not keep the listener alive. If the listener is collected
     * before loading starts, its notification is simply dropped.
     */
    private var loadingCallback : WeakReference<IPKCallback.IPKGameJSLoadingCallback>? = null

    fun setLoadingCallback(callback: IPKCallback.IPKGameJSLoadingCallback) {
        this.loadingCallback = WeakReference<IPKCallback.IPKGameJSLoadingCallback>(callback)
    }

    override fun onPKLoading(str: String?) {
        log.info("[onPKLoading] value: $str")
        Transfer.getService(IEnginePerformanceLogApi::class.java).logGameEvent("onPKLoading——游戏开始加载")
        logicApi.changeGameJsStage(1, str)
        loadingCallback?.get()?.onPKLoading(str)
        // Cleared after one use. Later onPKLoading calls reach only the logic API until a new
        // callback is set.
        loadingCallback = null
    }

    override fun onPKFinishLoading(str: String?) {
        log.info("[onPKFinishLoading] value: $str")
        Transfer.getService(IEnginePerformanceLogApi::class.java).logGameEvent("onPKFinishLoading——游戏加载结束")

        logicApi.changeGameJsStage(2, str)
    }

    override fun onPKLoadFail(str: String?) {
        log.info("[onPKLoadFail] value: $str")
        Transfer.getService(IEnginePerformanceLogApi::class.java).logGameEvent("onPKLoadFail——游戏加载失败")
        logicApi.changeGameJsStage(3, str)
    }

    override fun onPKStart(str: String?) {
        log.info("[onPKStart] value: $str")
        Transfer.getService(IEnginePerformanceLogApi::class.java).logGameEvent("onPKStart——游戏开始,进入游戏逻辑")
        logicApi.changeGameJsStage(4, str)
    }

    override fun onPKFinish(str: String?) {
        log.info("[onPKFinish] value: $str")
        Transfer.getService(IEnginePerformanceLogApi::class.java).logGameEvent("onPKFinish——游戏结束")
        logicApi.changeGameJsStage(5, str)
    }

    override fun onPKExceptionFinish(str: String?) {
        log.info("[onPKExceptionFinish] value: $str")
        Transfer.getService(IEnginePerformanceLogApi::class.java).logGameEvent("onPKExceptionFinish——游戏异常结束")
        logicApi.changeGameJsStage(-1, str)
    }

    /**
     * Progress and tip messages are only logged and change no stage.
     */
    override fun onPKLoadingProgress(str: String?) {
        log.info("[onPKLoadingProgress] value: $str")
    }

    override fun onPKLoadingTips(tipJson: String?) {
        log.info("[onPKLoadingTips] tipJson: $tipJson")
    }

    override fun getResult(str: String?) {
        log.info("[getResult] value: $str")
        Transfer.getService(IEnginePerformanceLogApi::class.java).logGameEvent("getResult——游戏结束")
        // Routes through onPKFinish, so a result logs a second performance event and sets stage 5.
        onPKFinish(str)
    }

    /**
     * Always returns an empty string. The teamId in getTeamUserList is only logged.
     */
    override fun getMatchTeamList(): String {
        log.info("[getMatchTeamList]")
        return ""
    }

    override fun getTeamUserList(teamId: String?): String {
        log.info("[getTeamUserList] teamId: $teamId")
        return ""
    }

}
