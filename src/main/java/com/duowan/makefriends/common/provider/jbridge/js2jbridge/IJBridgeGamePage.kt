package com.duowan.makefriends.common.provider.jbridge.js2jbridge

import net.jbridge.annotation.Js2JBridge
import net.jbridge.runtime.JBridgeContext

/**
 * 包括单机游戏，PK游戏等
 */
@Js2JBridge
interface IJBridgeGamePage {

    /**
     * 打开单机游戏
     */
    fun toSingleGame(context: JBridgeContext, params: String)


    /**
     * 打开同屏游戏
     */
    fun toOneScreenGame(context: JBridgeContext, params: String)


    /**
     * 快速跳转指定游戏
     * @param fromType 来源类型
     */
    fun quickStartPk(context: JBridgeContext, gameId: String, fromType: Int)


    /*
     * 跳转游戏中间页
     * @param gid 游戏gid
     * @param gameMode 游戏模式
     * @param fromPageType 来源页面类型
     */
    fun toGameMiddleView(context: JBridgeContext, gid: String, gameMode: Int, fromPageType : Int)
}
