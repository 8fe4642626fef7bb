/*
 * Hub service for single-player web games that builds a game's url and bridge object, takes its
 * score reports, and supplies Int values for the PK matching and loading views.
 */
package com.duowan.makefriends.common.provider.game.singlegame

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.silencedut.hub.IHub
import net.jbridge.common.JBridgeCallback

interface ISingleGame : IHub {
    /**
     * 单机游戏Url
     */
    fun getSingleGameUrl(gameId: String): String

    /**
     * Returns Any, so callers cast the bridge to the type they expect.
     */
    fun newSingleGameJBridge(
        act: BaseSupportActivity, fragment: BaseSupportFragment,
        gameId: String,
        singleGameJsCallback: ISingleGameJsCallback?,
        callback: JBridgeCallback?
    ): Any

    fun onSingleGameProgressiveReport(gameId: String?, result: String?)

    fun onSingleGameFinalReport(gameId: String?, result: String?)

    /**
     * PK游戏的等候匹配背景
     */
    fun gamePkMatchingBg(): Int

    /**
     * 游戏Loading Asset Icon
     */
    fun gameLoadingIcon(): Int

    /**
     * 游戏的Icon关闭
     */
    fun gameIconClose(): Int

}
