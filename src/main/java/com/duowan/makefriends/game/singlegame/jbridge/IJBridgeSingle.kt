/*
 * Declares the calls the game page's JavaScript can make into the client through JBridge for a
 * single-player game, covering start, loading done, progress and final reports, normal finish and
 * error finish. Parameters marked nullable may arrive as null.
 */
package com.duowan.makefriends.game.singlegame.jbridge

import net.jbridge.annotation.Js2JBridge
import net.jbridge.runtime.JBridgeContext

@Js2JBridge
interface IJBridgeSingle {
    fun finishNewUser()

    /**
     * 隐藏关闭按钮
     */
    fun hideCloseBtn()
    /**
     * 单机游戏结束
     */
    fun onSingleGameFinalReport(result: String)

    fun onSingleGameProgressiveReport(result: String)

    fun onPKStart(value: String?)

    /**
     * 通知客户端资源加载完毕, 尽快关闭开始界面
     */
    fun onPKFinishLoading(value: String?)

    /**
     * 单机游戏结束的回调
     *
     * @param result js中定义的结束返回结构
     */
    fun onPKFinish(result: String)

    /**
     * 单机游戏结束
     */
    fun onSingGameFinish()

    /**
     * @param value  异常信息
     */
    fun onPKExceptionFinish(context: JBridgeContext, value: String)
}
