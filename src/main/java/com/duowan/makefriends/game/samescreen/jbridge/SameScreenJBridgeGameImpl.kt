/*
 * Receives same-screen game bridge callbacks and logs each one under a single tag. Finish results
 * go to the ISameScreen implementation for parsing. Progress and tip payloads are dispatched to
 * their callback listeners. Finish-loading is turned into a progress event of 100, and getResult
 * is routed through onPKFinish, so both paths share the same handling. The two team queries return
 * empty strings.
 */
package com.duowan.makefriends.game.samescreen.jbridge

import com.duowan.makefriends.common.provider.js.IJBridgeGame
import com.duowan.makefriends.common.provider.taglog.IBridgeLog
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.game.samescreen.ISameScreen
import com.duowan.makefriends.game.samescreen.SameScreenCallBack

class SameScreenJBridgeGameImpl : IJBridgeGame {

    private val logger = Transfer.getImpl(IBridgeLog::class.java).getLog("SameScreenJBridgeGameImpl")

    override fun onPKLoading(value: String?) {
        logger.info("[onPKLoading] value: $value")
    }

    override fun onPKFinishLoading(value: String?) {
        logger.info("[onPKFinishLoading] value: $value")
        // 当加载进度100%说明场景加载完成
        onPKLoadingProgress("{\"progress\":100}")
    }

    override fun onPKLoadFail(value: String?) {
        logger.info("[onPKLoadFail] value: $value")
    }

    override fun onPKStart(value: String?) {
        logger.info("[onPKStart] value: $value")
    }

    override fun onPKFinish(value: String?) {
        logger.info("[onPKFinish] value: $value")
        // The raw string, which may be null, is passed on unparsed; parseSingleResult does the
        // interpreting.
        Transfer.getImpl(ISameScreen::class.java).parseSingleResult(value)
    }

    override fun onPKExceptionFinish(value: String?) {
        logger.info("[onPKExceptionFinish] value: $value")
    }

    override fun onPKLoadingProgress(value: String?) {
        logger.info("[onPKLoadingProgress] value: $value")
        // Reached both from the bridge and from onPKFinishLoading, so listeners see load
        // completion as an ordinary progress update.
        Transfer.getDispatcher(SameScreenCallBack.ISameScreenProgressCallback::class.java).onSameScreenProgress(value)
    }

    override fun onPKLoadingTips(tipJson: String?) {
        logger.info("[onPKLoadingTips] tipJson: $tipJson")
        Transfer.getDispatcher(SameScreenCallBack.ISameScreenTipsCallback::class.java).onSameScreenTips(tipJson)
    }

    override fun getResult(value: String?) {
        logger.info("[getResult] value: $value")
        // Delegates to onPKFinish, so one result is logged twice, under each tag, and parsed once.
        onPKFinish(value)
    }

    override fun getMatchTeamList(): String {
        return ""
    }

    override fun getTeamUserList(teamId: String?): String {
        return ""
    }
}
