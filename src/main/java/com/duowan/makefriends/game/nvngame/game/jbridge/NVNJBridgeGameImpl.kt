/*
 * Bridges JavaScript game callbacks to the native N-vs-N logic. Each lifecycle callback logs its
 * value and forwards a numeric stage to the play logic, turning a null value into an empty string.
 * The team queries instead pass through to the match-team service and return its string unchanged.
 * The play logic is looked up lazily, on the first stage callback.
 */
package com.duowan.makefriends.game.nvngame.game.jbridge

import com.duowan.makefriends.common.provider.js.IJBridgeGame
import com.duowan.makefriends.common.provider.js.IJsMatchTeamApi
import com.duowan.makefriends.common.provider.taglog.IBridgeLog
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.game.nvngame.game.api.INVNGameLogicApi
import com.duowan.makefriends.pkgame.IPKCallback
import java.lang.ref.WeakReference

class NVNJBridgeGameImpl : IJBridgeGame {

    private val log: SLogger = Transfer.getImpl(IBridgeLog::class.java).getLog("NVNJBridgeGameImpl")

    /**
     * Resolved on first access, so the lookup happens at the first stage callback rather than when
     * the bridge is built.
     */
    private val nvnGameLogic: INVNGameLogicApi by lazy { Transfer.getImpl(INVNGameLogicApi::class.java) }

    private var loadingCallback: WeakReference<IPKCallback.IPKGameJSLoadingCallback>? = null

    // js 阶段: 1 加载中, 2 加载完成, 3 开始, 4 结束, -1 异常结束, -2 加载失败
    override fun onPKLoading(value: String?) {
        log.info("[onPKLoading] value: $value")
        loadingCallback?.get()?.onPKLoading(value)
        loadingCallback = null
        // The Elvis operator keeps changeJsStage non-null: a null value from JS is sent as an
        // empty string, as in every stage callback below.
        nvnGameLogic.getNVNPlayLogic().changeJsStage(1,value?:"")
    }

    override fun onPKLoadingProgress(value: String?) {

    }

    override fun onPKLoadingTips(tipJson: String?) {

    }

    override fun onPKFinishLoading(value: String?) {
        log.info("[onPKFinishLoading] value: $value")
        nvnGameLogic.getNVNPlayLogic().changeJsStage(2,value?:"")
    }

    override fun onPKLoadFail(value: String?) {
        log.info("[onPKLoadFail] value: $value")
        nvnGameLogic.getNVNPlayLogic().changeJsStage(-2,value?:"")
    }

    override fun onPKStart(value: String?) {
        log.info("[onPKStart] value: $value")
        nvnGameLogic.getNVNPlayLogic().changeJsStage(3,value?:"")
    }

    override fun onPKFinish(value: String?) {
        log.info("[onPKFinish] value: $value")
        nvnGameLogic.getNVNPlayLogic().changeJsStage(4,value?:"")
    }

    override fun onPKExceptionFinish(value: String?) {
        log.info("[onPKExceptionFinish] value: $value")
        nvnGameLogic.getNVNPlayLogic().changeJsStage(-1,value?:"")
    }

    override fun getResult(value: String?) {

    }

    override fun getMatchTeamList(): String {
        // The service is looked up on each call, not cached like nvnGameLogic, and the returned
        // string is logged and returned unchanged.
        val teamList = Transfer.getImpl(IJsMatchTeamApi::class.java).getMatchTeamList()
        log.info("[getMatchTeamList] teamList: $teamList")
        return teamList
    }

    override fun getTeamUserList(teamId: String?): String {
        val userList = Transfer.getImpl(IJsMatchTeamApi::class.java).getTeamUserList(teamId)
        log.info("[getTeamUserList] teamId: $teamId, userList: $userList")
        return userList
    }

}
